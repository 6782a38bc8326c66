/*
 * Checks on entry whether Wi-Fi can be used at all; otherwise it waits, inheriting
 * StateConnectingWifi's event handling.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;

/**
 * Checks that Wi-Fi is enabled and its permissions are granted; else the listeners are told, and
 * the state waits for Wi-Fi to be enabled or the permissions to be granted.
 */
class StateEstablishingWifiConnection extends StateConnectingWifi {

    StateEstablishingWifiConnection(CarConnectionStateMachine carConnectionStateMachine,
            CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // Wi-Fi being enabled is checked before permissions, so with both missing only
        // WIFI_DISABLED is sent. The permission check follows once onWifiEnabled re-enters this
        // state.
        if (!getConnectionContext().isWifiEnabled()) {
            getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_DISABLED);
        } else if (!getConnectionContext().checkWifiPermissions()) {
            getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_PERMISSIONS_NOT_GRANTED);
        } else {
            // Moves on only when both checks pass.
            getStateMachine().setState(
                    new StateConnectingCheckIsWifiConnected(getStateMachine(), getConnectionContext()));
        }
    }
}
