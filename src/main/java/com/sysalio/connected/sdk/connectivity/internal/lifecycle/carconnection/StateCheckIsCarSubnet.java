/*
 * Decides, once Wifi is connected, whether the device sits in the car subnet and moves the state
 * machine to the device manager login state if so, or to the foreign network state if not.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import util.log.DebugLogger;

import java.net.UnknownHostException;

class StateCheckIsCarSubnet extends StateConnectedToWifi {

    /**
     * Constructor for creating a new state.
     *
     * @param carConnectionStateMachine Parent state machine.
     */
    StateCheckIsCarSubnet(CarConnectionStateMachine carConnectionStateMachine,
        CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();

        // Starts as true so that a failed address lookup still proceeds to login; for example an
        // UnknownHostException leaves it true and enters StateConnectingLogin.
        boolean isInCarSubnet = true;
        try {
            isInCarSubnet = getConnectionContext().isInCarSubnet();
        } catch (UnknownHostException e) {
            DebugLogger.warn("Catching UnknownHostException. Check for Subnet failed. "
                + "It is likely that device IP Address could not be obtained from Android. Trying to establish CarConnection.");
        }

        if (isInCarSubnet) {
            getStateMachine().setState(new StateConnectingLogin(getStateMachine(), getConnectionContext()));
        } else {
            getStateMachine().setState(new StateConnectedToForeignNetwork(getStateMachine(), getConnectionContext()));
        }
    }

}
