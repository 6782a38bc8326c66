/*
 * Inherits every handler of StateConnectedToBt unchanged, so it differs only by its class name in
 * the logs. A Bluetooth disconnect returns to StateWaitingForBtConnected.
 */
package com.sysalio.connected.coex.statemachine;

/**
 * The component's serial port connection is lost while the car stays connected over Bluetooth.
 * Events are handled as in StateConnectedToBt, so the next handshake runs once the car has
 * reconnected.
 */
class StateSppDisconnected extends StateConnectedToBt {

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateSppDisconnected(BtStateMachine statemachine) {
        super(statemachine);
    }
}
