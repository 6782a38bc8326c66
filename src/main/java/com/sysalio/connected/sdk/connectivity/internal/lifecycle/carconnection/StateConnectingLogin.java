package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;

import util.log.DebugLogger;

/**
 * Login to deviceManager state. If this state was reached then we are in the car Wifi subnet. The login to devicemanager
 * is done.
 */
class StateConnectingLogin extends StateConnectedToWifi {
    /**
     * Constructor for creating a new state.
     *
     * @param carConnectionStateMachine Parent state machine.
     */

    StateConnectingLogin(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // Login is started on entry. The outcome arrives later as onLoginSuccess,
        // onDeviceManagerConnectionFailed, onA4aServiceNotAvailable or onTooManyTcDevices.
        getConnectionContext().startDeviceManagerLoginOverWifi();
    }

    @Override
    void onLoginSuccess() {
        super.onLoginSuccess();

        // This blocks the thread that delivered the login event for 1000 ms before the certificate
        // check. An interrupt (a shutdown) stays set and cancels the transition.
        int delayMs = 1000;
        DebugLogger.debug("onLoginSuccess: Delay pairing for " + delayMs + "ms");
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        getStateMachine().setState(new StateCheckCertificate(getStateMachine(), getConnectionContext()));
    }

    @Override
    void onA4aServiceNotAvailable() {
        super.onA4aServiceNotAvailable();
        CarConnectionError error = new CarConnectionError(CarConnectionError.Error.A4A_SERVICE_NOT_AVAILABLE);
        // The error is sent before the state change, so listeners see it ahead of the disconnect.
        getConnectionContext().sendCarConnectionError(error);

        getStateMachine().setState(
            new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.A4A_SERVICE_NOT_AVAILABLE));
    }

    @Override
    void onTooManyTcDevices() {
        super.onTooManyTcDevices();
        getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.TOO_MANY_TC_DEVICES);

        getStateMachine().setState(
            new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.TOO_MANY_TC_DEVICES));
    }

    @Override
    public void onDeviceManagerConnectionFailed() {
        super.onDeviceManagerConnectionFailed();
        // The login is stopped before falling back, so that no further login result arrives in the
        // foreign-network state.
        getConnectionContext().stopDeviceManagerLoginOverWifi();
        getStateMachine().setState(
            new StateConnectedToForeignNetwork(getStateMachine(), getConnectionContext()));
    }
}
