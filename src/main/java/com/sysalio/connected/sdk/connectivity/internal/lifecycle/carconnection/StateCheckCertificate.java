/*
 * Runs the certificate check on entry. The answer arrives later as onCertificateAvailable or
 * onCertificateNotAvailable. When no certificate is found, pairing starts and the state waits for
 * the pairing outcome. As a subclass of StateConnectedToWifi, it still disconnects if the Wi-Fi or
 * device manager connection is lost during the wait.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;

/**
 * Logged in to the car: checks for the client certificate of its VIN. Without one, the phone
 * pairs with the car to get it; a pairing that fails disconnects.
 */
class StateCheckCertificate extends StateConnectedToWifi {

    StateCheckCertificate(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        getConnectionContext().checkForCertificate();
    }

    @Override
    void onCertificateAvailable() {
        super.onCertificateAvailable();
        getStateMachine().setState(new StateConnected(getStateMachine(), getConnectionContext()));
    }

    @Override
    void onCertificateNotAvailable() {
        super.onCertificateNotAvailable();
        // Stays in this state, so the pairing result events below are handled here.
        getConnectionContext().pair();
    }

    @Override
    void onPairingSuccess() {
        super.onPairingSuccess();
        // Closed before moving on; the failure paths leave the close to StateDisconnecting's
        // closeConnections.
        getConnectionContext().closePairingConnection();
        getStateMachine().setState(new StateConnected(getStateMachine(), getConnectionContext()));
    }

    @Override
    void onPairingNoSuccess(PairingCancellationReason reason) {
        super.onPairingNoSuccess(reason);
        // The cancellation reason is only logged; both failure kinds map to PAIRING_FAILED.
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.PAIRING_FAILED));
    }

    @Override
    void onPairingError(PairingCancellationReason reason) {
        super.onPairingError(reason);
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.PAIRING_FAILED));
    }
}
