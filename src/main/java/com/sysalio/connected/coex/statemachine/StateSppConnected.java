/*
 * Connected state whose only own behaviour is handling an SPP drop: it logs the current component
 * and replaces itself with the SPP-disconnected state.
 */
package com.sysalio.connected.coex.statemachine;

import util.log.DebugLogger;

class StateSppConnected extends StateConnectedToBt {

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateSppConnected(BtStateMachine statemachine) {
        super(statemachine);
    }

    @Override
    void onSppDisconnected() {
        DebugLogger.debug("%s.onSppDisconnected(%s)", getClass().getSimpleName(),
                getStatemachine().getCurrentComponent());
        getStatemachine().setState(new StateSppDisconnected(getStatemachine()));
    }
}
