/*
 * The resting state of a machine whose service connection is not running, both at the start and
 * after every disconnect. Starting the car connection moves it to StateConnecting; a stop request
 * is only logged.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import util.log.DebugLogger;

/**
 * The service connection is not started. The car connection's announcement that it is ready for
 * service connections starts it.
 */
class StateStopped extends ServiceBaseState {

    StateStopped(ServiceConnectionStateMachine stateMachine, ServiceConnectionContext connectionContext) {
        super(stateMachine, connectionContext);
    }

    @Override
    public void onStartConnection() {
        super.onStartConnection();
        getStateMachine().setState(new StateConnecting(getStateMachine(), getConnectionContext()));
    }

    /**
     * Nothing is connected, so there is nothing to stop.
     */
    @Override
    public void onStopConnection() {
        // super is not called here, so this log line is the only effect.
        DebugLogger.debug("%s.onStopConnection(): nothing to stop", getStateName());
    }
}
