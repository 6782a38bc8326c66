/*
 * Connected state. Its only transition goes back to StateWaitingForBtConnected on a Bluetooth
 * disconnect; other events are logged and ignored.
 */
package com.sysalio.connected.coex.statemachine;

/**
 * The car is connected over Bluetooth. When it disconnects, the machine waits for it again.
 */
class StateConnectedToBt extends BtBaseState {

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateConnectedToBt(BtStateMachine statemachine) {
        super(statemachine);
    }

    @Override
    void onBtDisconnected() {
        getStatemachine().setState(new StateWaitingForBtConnected(getStatemachine()));
    }
}
