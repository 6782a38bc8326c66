/*
 * Passes every car connection event to the current state while holding the base class's state
 * machine lock, so two events never reach states at the same time. The machine starts in a
 * StateStopped built with itself and the car connection context. Callers only use the on...
 * methods and never reach a state directly. The state change notifier is only stored here and
 * handed out through getNotifier.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.StateMachineStateChangedNotifier;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;

import java.util.Map;

/**
 * The car connection state machine. The class contains methods to notify the
 * state machine of particular events which are forwarded to the currently active state.
 */
public class CarConnectionStateMachine extends BaseStateMachine {

    /**
     * Set in the constructor and returned unchanged by getNotifier.
     */
    private StateMachineStateChangedNotifier mStateMachineStateChangedNotifier;

    /**
     * The context is declared as CarConnectionContext because init casts it back when it builds
     * the first state.
     */
    public CarConnectionStateMachine(StateMachineStateChangedNotifier stateChangedNotifier,
            CarConnectionContext context) {
        super(context);
        mStateMachineStateChangedNotifier = stateChangedNotifier;
    }

    /**
     * Every machine starts in StateStopped. If the context is not a CarConnectionContext, the cast
     * throws ClassCastException.
     */
    @Override
    protected void init(ConnectionContext context) {
        mCurrentState = new StateStopped(this, (CarConnectionContext) context);
    }

    /**
     * Each on... method below follows this pattern: take the lock, fetch the current state and
     * forward the event with its arguments. The result therefore depends only on the state that is
     * active at that moment.
     */
    void onWifiEnabled() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiEnabled();
        }
    }

    void onWifiDisabled() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiDisabled();
        }
    }

    /**
     * The state receives device manager login success as onLoginSuccess.
     */
    void onDeviceManagerLoginSuccess() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onLoginSuccess();
        }
    }

    void onA4AServiceNotAvailable() {
        synchronized (mStateMachineLock) {
            getCurrentState().onA4aServiceNotAvailable();

        }
    }

    void onDeviceManagerConnectionFailed() {
        synchronized (mStateMachineLock) {
            getCurrentState().onDeviceManagerConnectionFailed();

        }
    }

    void onCertificateAvailable() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onCertificateAvailable();
        }
    }

    void onCertificateNotAvailable() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onCertificateNotAvailable();
        }
    }

    void onDeviceManagerConnectionLost() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onDeviceManagerConnectionLost();
        }
    }

    void onPairingNoSuccess(PairingCancellationReason reason) {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onPairingNoSuccess(reason);
        }
    }

    void onPairingError(PairingCancellationReason reason) {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onPairingError(reason);
        }
    }

    void onPairingSuccess() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onPairingSuccess();
        }
    }

    void onWifiConnected() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiConnected();
        }
    }

    void onWifiDisconnected() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiDisconnected();
        }
    }

    /**
     * The state receives wrong credentials as onWrongWifiCredentials.
     */
    void onWrongCredentials() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWrongWifiCredentials();
        }
    }

    /**
     * Public, unlike several dispatch methods here that are package-private; the same lock guards
     * it.
     */
    public void onWifiPermissionsGranted() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiPermissionsGranted();
        }
    }

    void onWifiCredentials() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiCredentials();
        }
    }

    void onBluetoothAvailable() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onBluetoothAvailable();
        }
    }

    public void onTooManyTcDevices() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onTooManyTcDevices();
        }
    }

    public void onForceConnect() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onForceConnect();
        }
    }

    /**
     * The extras map reaches the state as the same reference, not a copy.
     */
    void onAddNetworkFailed(Map<String, Object> extras) {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onAddNetworkFailed(extras);
        }
    }

    public void onAllConnectionsClosed() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onAllConnectionsClosed();
        }
    }

    /**
     * The SSID array is handed over as the same reference, so later changes by the caller are
     * visible to the state.
     */
    public void onUnknownVehicleInRange(String[] ssids) {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onUnknownVehicleInRange(ssids);
        }
    }

    public void onKnownVehicleInRange(String[] ssids) {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onKnownVehicleInRange(ssids);
        }
    }

    public void onNoVehicleInRange() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onNoVehicleInRange();
        }
    }

    public void onWifiConnecting() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onWifiConnecting();
        }
    }

    public void onServiceConnectionRefused() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onServiceConnectionRefused();
        }
    }

    public void onSSLHandshakeException() {
        synchronized (mStateMachineLock) {
            this.getCurrentState().onSSLHandshakeException();
        }
    }

    /**
     * Returns the notifier given to the constructor.
     */
    StateMachineStateChangedNotifier getNotifier() {
        return mStateMachineStateChangedNotifier;
    }

    /**
     * Every state placed in mCurrentState must extend CarBaseState; otherwise each dispatch throws
     * ClassCastException here.
     */
    private CarBaseState getCurrentState() {
        return (CarBaseState) mCurrentState;
    }
}
