/*
 * A pass-through state: its entry closes connections and moves straight on, so it handles no
 * events of its own. Every shown path to StateDisconnected goes through here.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;

/**
 * Closes the pairing connection and the device manager login, then goes to
 * {@link StateDisconnected} with the reason.
 */
class StateDisconnecting extends CarBaseState {

    private final ConnectionStateChangeReason mReason;

    StateDisconnecting(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext,
            ConnectionStateChangeReason reason) {
        super(carConnectionStateMachine, carConnectionContext);
        mReason = reason;
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // Closed before StateDisconnected publishes DISCONNECTED, so listeners hear of the
        // disconnect only after the close has been requested.
        getConnectionContext().closeConnections();
        getStateMachine().setState(new StateDisconnected(getStateMachine(), getConnectionContext(), mReason));
    }
}
