/*
 * Base of the service connection states. The getters cast BaseState's fields back to the service
 * machine and service context. Each event hook, including the Etch version comparison results,
 * only logs together with the machine's service connection type. Subclasses override the hooks
 * they act on. Unlike CarBaseState, entering a state here notifies no one.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseState;

import util.log.DebugLogger;

/**
 * A state of the service connection state machine. Each event only logs here; the states override
 * those they act on. A stop goes through {@link StateDisconnecting}.
 */
abstract class ServiceBaseState extends BaseState {

    ServiceBaseState(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    ServiceConnectionStateMachine getStateMachine() {
        return (ServiceConnectionStateMachine) mBaseStateMachine;
    }

    ServiceConnectionContext getConnectionContext() {
        return (ServiceConnectionContext) mConnectionContext;
    }

    @Override
    public void onStopConnection() {
        super.onStopConnection();
        // Enters this package's own StateDisconnecting, built without a reason, unlike the car
        // machine's.
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }

    private void log(String event) {
        // Tags each log with the service connection type, since each service type has its own
        // machine and their logs would otherwise look alike.
        DebugLogger.debug("%s.%s(%s)", getStateName(), event, getStateMachine().getServiceConnectionType());
    }

    void onServiceConnected() {
        log("onServiceConnected");
    }

    void onServiceDisconnected() {
        log("onServiceDisconnected");
    }

    void onEtchVersionIdentical() {
        log("onEtchVersionIdentical");
    }

    void onEtchSdkVersionHigher() {
        log("onEtchSdkVersionHigher");
    }

    void onEtchSdkVersionLower() {
        log("onEtchSdkVersionLower");
    }

    void onEtchVersionNotVerified() {
        log("onEtchVersionNotVerified");
    }
}
