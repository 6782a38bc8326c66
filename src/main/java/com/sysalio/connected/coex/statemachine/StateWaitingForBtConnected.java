/*
 * Waiting state. On a connect it moves to StateConnectedToBt and then runs the handshake, blocking
 * the machine's thread.
 */
package com.sysalio.connected.coex.statemachine;

/**
 * Bluetooth is on: waits for the car to connect, then runs the component's handshake with it.
 */
class StateWaitingForBtConnected extends BtBaseState {

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateWaitingForBtConnected(BtStateMachine statemachine) {
        super(statemachine);
    }

    /**
     * The handshake blocks in StateConnectedToBt; only a successful one leads to StateSppConnected.
     */
    @Override
    void onBtConnected(String address) {
        BtStateMachine statemachine = getStatemachine();
        // Entered before the handshake, so events queued during it are handled only after it
        // returns. If the handshake fails, the machine stays in StateConnectedToBt until the car
        // disconnects.
        statemachine.setState(new StateConnectedToBt(statemachine));
        if (statemachine.getHandshake().doHandshake(address)) {
            statemachine.setState(new StateSppConnected(statemachine));
        }
    }
}
