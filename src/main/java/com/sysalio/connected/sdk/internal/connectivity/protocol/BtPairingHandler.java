/*
 * DeviceManagerServiceImpl registers one callback that forwards every stage to the car. It passes
 * in the head unit address from the car's pairing request, and it logs either exception instead of
 * answering the car.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

/**
 * Pairs the phone with the head unit over Bluetooth when the car asks for it, and tells the
 * registered callbacks how it goes.
 */
public interface BtPairingHandler {

    void registerCallback(BtPairingCallback callback);

    void unregisterCallback(BtPairingCallback callback);

    /**
     * Requests a bond with the head unit; one request at a time.
     *
     * @throws IllegalStateException    while a request is pending.
     * @throws IllegalArgumentException for an invalid MAC address.
     */
    void requestPairing(String headUnitMacAddress) throws IllegalStateException, IllegalArgumentException;
}
