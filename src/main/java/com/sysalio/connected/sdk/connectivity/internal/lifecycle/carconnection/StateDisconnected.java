/*
 * Inherits StateStopped's behaviour, so a start reconnects from the beginning and a further stop
 * only logs.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

/**
 * The car connection was started and is disconnected; entering tells the listeners, with the
 * reason. A start connects anew.
 */
class StateDisconnected extends StateStopped {

    private final ConnectionStateChangeReason mReason;

    StateDisconnected(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext,
            ConnectionStateChangeReason reason) {
        super(carConnectionStateMachine, carConnectionContext);
        // The reason comes from StateDisconnecting and is handed unchanged to the DISCONNECTED
        // wrapper.
        mReason = reason;
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // Runs after CarBaseState has notified the state change, so the notifier hears of this
        // state before DISCONNECTED is published.
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.DISCONNECTED, mReason));
    }
}
