/*
 * Base of the coexistence states. It keeps the owning BtStateMachine, which subclasses use to
 * switch state, and gives each event a handler that only logs at debug level with the concrete
 * class's simple name. A state reacts to an event only by overriding its handler; every other
 * event is logged as ignored.
 */
package com.sysalio.connected.coex.statemachine;

import util.log.DebugLogger;

/**
 * A state of the {@link BtStateMachine}. The default handlers only log; subclasses override the
 * events they act on.
 */
abstract class BtBaseState {

    private final BtStateMachine mStatemachine;

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    BtBaseState(BtStateMachine statemachine) {
        mStatemachine = statemachine;
    }

    BtStateMachine getStatemachine() {
        return mStatemachine;
    }

    void onEntry() {
        DebugLogger.debug("%s.onEntry()", getClass().getSimpleName());
    }

    void onBtEnabled() {
        DebugLogger.debug("%s.onBtEnabled() ignored", getClass().getSimpleName());
    }

    void onBtConnected(String address) {
        DebugLogger.debug("%s.onBtConnected(%s) ignored", getClass().getSimpleName(), address);
    }

    void onBtDisconnected() {
        DebugLogger.debug("%s.onBtDisconnected() ignored", getClass().getSimpleName());
    }

    void onSppDisconnected() {
        DebugLogger.debug("%s.onSppDisconnected() ignored", getClass().getSimpleName());
    }
}
