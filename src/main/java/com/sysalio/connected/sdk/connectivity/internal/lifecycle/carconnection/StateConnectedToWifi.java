/*
 * Parent of StateCheckCertificate and StateConnected, so both disconnect in the same way. Each
 * loss routes through StateDisconnecting, which closes the pairing and login connections before
 * DISCONNECTED is published.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;

/**
 * The phone is connected to the car's Wi-Fi. Losing the Wi-Fi or the device manager connection
 * disconnects.
 */
class StateConnectedToWifi extends CarBaseState {

    StateConnectedToWifi(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    void onWifiDisconnected() {
        super.onWifiDisconnected();
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.WIFI_DISCONNECTED));
    }

    @Override
    void onDeviceManagerConnectionLost() {
        super.onDeviceManagerConnectionLost();
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.DEVICE_MANAGER_CONNECTION_LOST));
    }
}
