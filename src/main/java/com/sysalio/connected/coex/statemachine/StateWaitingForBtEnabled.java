/*
 * On BT_ENABLED it moves to StateWaitingForBtConnected. Every other event is logged and ignored,
 * including a car connecting while this state is current.
 */
package com.sysalio.connected.coex.statemachine;

/**
 * Waits for the Bluetooth adapter to be switched on.
 */
class StateWaitingForBtEnabled extends BtBaseState {

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateWaitingForBtEnabled(BtStateMachine statemachine) {
        super(statemachine);
    }

    @Override
    void onBtEnabled() {
        getStatemachine().setState(new StateWaitingForBtConnected(getStatemachine()));
    }
}
