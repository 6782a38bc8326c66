/*
 * Parent of the states that run before the car network is joined. Enabling or disabling Wi-Fi, or
 * a permission grant, restarts at StateEstablishingWifiConnection. For example, disabling Wi-Fi
 * there leads to a WIFI_DISABLED event. A connected Wi-Fi moves on to the subnet check.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

/**
 * The phone is on its way to a Wi-Fi connection. Once connected, the state machine checks whether
 * it is the car's network; a change of the Wi-Fi's state or permissions checks anew, and wrong
 * credentials are forgotten.
 */
class StateConnectingWifi extends CarBaseState {

    StateConnectingWifi(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    void onWifiConnected() {
        super.onWifiConnected();
        // WIFI_CONNECTED is published before it is known whether this is the car's network.
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.WIFI_CONNECTED, null));
        getStateMachine().setState(new StateCheckIsCarSubnet(getStateMachine(), getConnectionContext()));
    }

    @Override
    void onWifiEnabled() {
        super.onWifiEnabled();
        checkWifiAgain();
    }

    @Override
    void onWifiDisabled() {
        super.onWifiDisabled();
        checkWifiAgain();
    }

    @Override
    void onWifiPermissionsGranted() {
        super.onWifiPermissionsGranted();
        checkWifiAgain();
    }

    @Override
    void onWrongWifiCredentials() {
        super.onWrongWifiCredentials();
        // The entry is deleted first, so the credentials check on re-entry sees the store without
        // it.
        getConnectionContext().deleteEntryBecauseOfWrongCredentials();
        getStateMachine().setState(new StateCheckWifiCredentialsAvailable(getStateMachine(), getConnectionContext()));
    }

    private void checkWifiAgain() {
        // Both enabled and disabled lead here; StateEstablishingWifiConnection's entry checks sort
        // them out.
        getStateMachine().setState(new StateEstablishingWifiConnection(getStateMachine(), getConnectionContext()));
    }
}
