/*
 * Starts the type's service connection on entry and then waits. The outcome comes back as a
 * service connection event forwarded by the machine and decides the next state.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

/**
 * Connects the service connection of the machine's type; once it is connected, its Etch version
 * is verified. A connection that fails goes to disconnecting.
 */
class StateConnecting extends ServiceBaseState {

    StateConnecting(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // The context stores the manager and starts it. Nothing waits here; the outcome arrives
        // later through onServiceConnected or onServiceDisconnected.
        getConnectionContext().startServiceConnection(getStateMachine().getServiceConnectionType());
    }

    @Override
    void onServiceConnected() {
        super.onServiceConnected();
        getStateMachine().setState(new StateVerifyEtchVersion(getStateMachine(), getConnectionContext()));
    }

    @Override
    void onServiceDisconnected() {
        super.onServiceDisconnected();
        // Going through disconnecting also removes and stops the manager that was stored on entry.
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }
}
