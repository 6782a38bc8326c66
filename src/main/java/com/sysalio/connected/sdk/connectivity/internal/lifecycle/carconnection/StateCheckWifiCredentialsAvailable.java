/*
 * Decides, on entry, whether to start a Wi-Fi connection from saved networks. It is entered after
 * wrong credentials were deleted, so it also finds out when nothing usable is left. Success is
 * handled by the inherited onWifiConnected.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;

/**
 * Wi-Fi is not connected: with saved car networks, connecting to them starts unless a connection
 * is under way; without, the listeners are told that there are no credentials. The state then
 * waits for the Wi-Fi to connect.
 */
class StateCheckWifiCredentialsAvailable extends StateConnectingWifi {

    StateCheckWifiCredentialsAvailable(CarConnectionStateMachine carConnectionStateMachine,
            CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        if (!getConnectionContext().hasWifiCredentials()) {
            // The state is not left here; it waits for a Wi-Fi state or permission change, which
            // restarts from StateEstablishingWifiConnection.
            getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_NO_CREDENTIALS);
        } else if (!getConnectionContext().isWifiConnecting()) {
            // Skipped when a connection is already under way, so an attempt in progress is not
            // restarted.
            getConnectionContext().connectToSavedWifiNetworks();
        }
    }
}
