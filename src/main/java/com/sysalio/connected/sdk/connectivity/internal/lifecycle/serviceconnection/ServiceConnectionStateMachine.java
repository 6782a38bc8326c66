/*
 * Drives the lifecycle of one service connection type. It begins in StateStopped. Its
 * package-private event methods, called by ServiceConnectionStateMachineListener, hand each event
 * to the current state while holding the machine's lock. A state reacts by calling the
 * ServiceConnectionContext and by moving the machine to its next state, so a whole transition runs
 * under that lock and events for one machine never interleave.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider.ServiceConnectionType;

/**
 * The state machine of one service connection type. It starts in {@link StateStopped}; the events
 * of its {@link ServiceConnectionStateMachineListener} are forwarded to the current state.
 */
public class ServiceConnectionStateMachine extends BaseStateMachine {

    /**
     * The type whose events this machine follows and whose service connection its states start and
     * stop.
     */
    private final ServiceConnectionType mServiceConnectionType;

    public ServiceConnectionStateMachine(ServiceConnectionContext context,
            ServiceConnectionType serviceConnectionType) {
        super(context);
        mServiceConnectionType = serviceConnectionType;
    }

    @Override
    protected void init(ConnectionContext context) {
        mCurrentState = new StateStopped(this, (ServiceConnectionContext) context);
    }

    public ServiceConnectionType getServiceConnectionType() {
        return mServiceConnectionType;
    }

    void onServiceConnected() {
        synchronized (mStateMachineLock) {
            getCurrentState().onServiceConnected();
        }
    }

    void onServiceDisconnected() {
        synchronized (mStateMachineLock) {
            getCurrentState().onServiceDisconnected();
        }
    }

    void onEtchVersionIdentical() {
        synchronized (mStateMachineLock) {
            getCurrentState().onEtchVersionIdentical();
        }
    }

    void onEtchSdkVersionHigher() {
        synchronized (mStateMachineLock) {
            getCurrentState().onEtchSdkVersionHigher();
        }
    }

    void onEtchSdkVersionLower() {
        synchronized (mStateMachineLock) {
            getCurrentState().onEtchSdkVersionLower();
        }
    }

    void onEtchVersionNotVerified() {
        synchronized (mStateMachineLock) {
            getCurrentState().onEtchVersionNotVerified();
        }
    }

    /**
     * The current state as a ServiceBaseState, the type that declares the service connection and
     * Etch version events.
     */
    private ServiceBaseState getCurrentState() {
        return (ServiceBaseState) mCurrentState;
    }
}
