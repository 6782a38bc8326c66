/*
 * The start point of the car machine and, through StateDisconnected, its resting point after a
 * disconnect. Only a start leaves it. The start publishes CONNECTING, then the Wi-Fi checks begin
 * in StateEstablishingWifiConnection.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

import util.log.DebugLogger;

/**
 * The car connection is not started. Starting it reports connecting and goes on to the Wi-Fi.
 */
class StateStopped extends CarBaseState {

    StateStopped(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onStartConnection() {
        super.onStartConnection();
        // CONNECTING is published before the Wi-Fi checks, which may leave the machine waiting in
        // a later state.
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.CONNECTING, null));
        getStateMachine().setState(new StateEstablishingWifiConnection(getStateMachine(), getConnectionContext()));
    }

    /**
     * Nothing is connected, so there is nothing to stop.
     */
    @Override
    public void onStopConnection() {
        // Skips super entirely, so neither BaseState's stop handling nor CarBaseState's move to
        // StateDisconnecting runs.
        DebugLogger.debug("%s.onStopConnection(): nothing to stop", getStateName());
    }
}
