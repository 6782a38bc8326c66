/*
 * A state in the service connection state machine that checks the on-board Etch version. On entry
 * it asks the connection context to compare versions for the machine's connection type, then waits
 * for one callback. An identical version moves the machine to StateConnected. A higher or lower
 * SDK version first reports the matching CarConnectionError and then moves to StateDisconnecting.
 * An unverified version moves to StateDisconnecting without reporting an error.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;

/**
 * Class that represents the state when the version of the on-board service is
 * checked.
 */
class StateVerifyEtchVersion extends ServiceBaseState {

    StateVerifyEtchVersion(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // The result comes back later through one of the four callbacks below, and each of them
        // replaces this state with a new state object.
        getConnectionContext().checkEtchVersion(getStateMachine().getServiceConnectionType());
    }

    @Override
    public void onEtchVersionIdentical() {
        super.onEtchVersionIdentical();
        getStateMachine().setState(new StateConnected(getStateMachine(), getConnectionContext()));
    }

    @Override
    public void onEtchSdkVersionHigher() {
        super.onEtchSdkVersionHigher();
        // The error is sent before the state change, so it goes out while this state is still
        // current.
        getConnectionContext().sendCarConnectionError(
                new CarConnectionError(CarConnectionError.Error.ETCH_IDL_VERSION_HIGHER_THAN_CAR));
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }

    @Override
    public void onEtchSdkVersionLower() {
        super.onEtchSdkVersionLower();
        getConnectionContext().sendCarConnectionError(
                new CarConnectionError(CarConnectionError.Error.ETCH_IDL_VERSION_LOWER_THAN_CAR));
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }

    @Override
    public void onEtchVersionNotVerified() {
        super.onEtchVersionNotVerified();
        // Unlike the two mismatch cases, no CarConnectionError is sent here.
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext()));
    }

}
