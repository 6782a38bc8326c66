/*
 * Entered once the service connection of the machine's type is usable. On entry it reports
 * CONNECTED through the context, which tells the car connection listeners. Its only reaction is to
 * a lost connection, which moves it to StateDisconnecting; that state stops the connection and
 * reports the disconnect.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

/**
 * The service connection is up and its Etch version matches: the listeners are told, and its
 * adapters can be had. When the connection is lost, it goes to disconnecting.
 */
class StateConnected extends ServiceBaseState {

    StateConnected(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.CONNECTED, null));
    }

    @Override
    void onServiceDisconnected() {
        super.onServiceDisconnected();
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }
}
