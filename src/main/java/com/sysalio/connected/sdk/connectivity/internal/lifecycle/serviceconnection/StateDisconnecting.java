/*
 * A passing state: its entry does all the work and then moves straight on to StateStopped, so the
 * machine does not rest here.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

/**
 * Closes the service connection of the machine's type, tells the listeners and goes to
 * {@link StateStopped}.
 */
class StateDisconnecting extends ServiceBaseState {

    StateDisconnecting(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // The connection is stopped before DISCONNECTED is reported, so listeners told of the
        // disconnect no longer find this manager through getAdapter.
        getConnectionContext().stopServiceConnection(getStateMachine().getServiceConnectionType());
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.DISCONNECTED, null));
        // This transition is made from inside onEntry, while the machine still holds the lock
        // taken for the event that led here.
        getStateMachine().setState(new StateStopped(getStateMachine(), getConnectionContext()));
    }
}
