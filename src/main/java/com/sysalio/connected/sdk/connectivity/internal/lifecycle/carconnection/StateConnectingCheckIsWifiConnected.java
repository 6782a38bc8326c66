package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import util.log.DebugLogger;

/**
 * Checks if the access point is already connected.
 * Else, the next step checks whether Wifi credentials are available.
 */
class StateConnectingCheckIsWifiConnected extends StateConnectingWifi {
    /**
     * Constructor for creating a new state.
     *
     * @param carConnectionStateMachine Parent state machine.
     */
    StateConnectingCheckIsWifiConnected(CarConnectionStateMachine carConnectionStateMachine,
        CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();

        // When WiFi is already up, the onWifiConnected handler is called directly, as if the event
        // had arrived, and the credential check is skipped.
        if (getConnectionContext().isWifiConnected()) {
            DebugLogger.debug("Wifi is already Connected");
            onWifiConnected();
        } else {
            getStateMachine().setState(
                    new StateCheckWifiCredentialsAvailable(getStateMachine(), getConnectionContext()));
        }
    }
}
