/*
 * Each method is one stage or one outcome of a pairing that the car asked for.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

/**
 * Told how a Bluetooth pairing requested through {@link BtPairingHandler} goes.
 */
public interface BtPairingCallback {

    void onStarted();

    void onSuccess();

    void onUserDeclined();

    void onError();
}
