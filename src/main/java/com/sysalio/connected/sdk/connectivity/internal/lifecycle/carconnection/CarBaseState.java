/*
 * Base of every car connection state; it reaches the machine and context through casts of
 * BaseState's fields. It defines one no-op, logging hook per car event, which the subclasses
 * override to move between states. Each override calls super first, so every event is logged
 * before it is acted on. A transition is a setState call with a newly built state object; no state
 * instance is reused.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseState;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;

import util.log.DebugLogger;

import java.util.Arrays;
import java.util.Map;

/**
 * A state of the car connection state machine. Each event of the machine only logs here; the
 * states override those they act on. Entering a state is told to the machine's notifier, and a
 * stop goes through {@link StateDisconnecting}.
 */
abstract class CarBaseState extends BaseState {

    /**
     * The constructor accepts only these concrete types, which the two getters below cast back to.
     */
    CarBaseState(CarConnectionStateMachine carConnectionStateMachine, CarConnectionContext carConnectionContext) {
        super(carConnectionStateMachine, carConnectionContext);
    }

    CarConnectionStateMachine getStateMachine() {
        return (CarConnectionStateMachine) mBaseStateMachine;
    }

    CarConnectionContext getConnectionContext() {
        return (CarConnectionContext) mConnectionContext;
    }

    @Override
    public void onEntry() {
        super.onEntry();
        // Runs after BaseState's entry work, so the notifier hears of a state once its base entry
        // is done.
        getStateMachine().getNotifier().notifyStateChanged(getStateName());
    }

    @Override
    public void onStopConnection() {
        // Every car state except StateStopped, which overrides this without calling super, turns a
        // stop into a disconnect with reason STOPPED.
        super.onStopConnection();
        getStateMachine().setState(new StateDisconnecting(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.STOPPED));
    }

    private void log(String event, Object... args) {
        // Uses deepToString, so arrays print by element. For example, onPairingError(r) logs as
        // "State.onPairingError([r])", and a call with no args shows "([])".
        DebugLogger.debug("%s.%s(%s)", getStateName(), event, Arrays.deepToString(args));
    }

    void onWifiEnabled() {
        log("onWifiEnabled");
    }

    void onWifiDisabled() {
        log("onWifiDisabled");
    }

    void onLoginSuccess() {
        log("onLoginSuccess");
    }

    void onA4aServiceNotAvailable() {
        log("onA4aServiceNotAvailable");
    }

    void onDeviceManagerConnectionFailed() {
        log("onDeviceManagerConnectionFailed");
    }

    void onCertificateAvailable() {
        log("onCertificateAvailable");
    }

    void onCertificateNotAvailable() {
        log("onCertificateNotAvailable");
    }

    void onDeviceManagerConnectionLost() {
        log("onDeviceManagerConnectionLost");
    }

    void onPairingNoSuccess(PairingCancellationReason reason) {
        log("onPairingNoSuccess", reason);
    }

    void onPairingError(PairingCancellationReason reason) {
        log("onPairingError", reason);
    }

    void onPairingSuccess() {
        log("onPairingSuccess");
    }

    void onWifiConnected() {
        log("onWifiConnected");
    }

    void onWifiDisconnected() {
        log("onWifiDisconnected");
    }

    void onWrongWifiCredentials() {
        log("onWrongWifiCredentials");
    }

    void onWifiPermissionsGranted() {
        log("onWifiPermissionsGranted");
    }

    void onWifiCredentials() {
        log("onWifiCredentials");
    }

    void onBluetoothAvailable() {
        log("onBluetoothAvailable");
    }

    void onTooManyTcDevices() {
        log("onTooManyTcDevices");
    }

    void onForceConnect() {
        log("onForceConnect");
    }

    void onAddNetworkFailed(Map<String, Object> extras) {
        log("onAddNetworkFailed", extras);
    }

    void onAllConnectionsClosed() {
        log("onAllConnectionsClosed");
    }

    void onUnknownVehicleInRange(String[] ssids) {
        // The cast keeps the array as a single vararg element. Without it, each SSID would become
        // its own argument. With it, SSIDs {"A","B"} log as "[[A, B]]".
        log("onUnknownVehicleInRange", (Object) ssids);
    }

    void onKnownVehicleInRange(String[] ssids) {
        log("onKnownVehicleInRange", (Object) ssids);
    }

    void onNoVehicleInRange() {
        log("onNoVehicleInRange");
    }

    void onWifiConnecting() {
        log("onWifiConnecting");
    }

    void onServiceConnectionRefused() {
        log("onServiceConnectionRefused");
    }

    void onSSLHandshakeException() {
        log("onSSLHandshakeException");
    }
}
