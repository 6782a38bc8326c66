/*
 * Publishes CONNECTED on entry and then announces readiness for service connections. A failed TLS
 * handshake re-enters StateCheckCertificate, which runs checkForCertificate again. Wi-Fi and
 * device manager loss are handled by StateConnectedToWifi.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;

/**
 * The car connection is up: the listeners are told, and the service connections may connect. When
 * the car refuses the certificate in a TLS handshake, the certificate is checked anew, which pairs
 * again.
 */
class StateConnected extends StateConnectedToWifi {

    StateConnected(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // The state is set before readiness is announced, so CONNECTED is published before any
        // service connection is invited.
        getConnectionContext().setConnectionState(
                new ConnectionStateWrapper(ConnectionContext.ConnectionState.CONNECTED, null));
        getConnectionContext().announceReadyForServiceConnections();
    }

    @Override
    void onSSLHandshakeException() {
        super.onSSLHandshakeException();
        // A new StateCheckCertificate instance is built, so its entry check runs on every
        // handshake failure.
        getStateMachine().setState(new StateCheckCertificate(getStateMachine(), getConnectionContext()));
    }
}
