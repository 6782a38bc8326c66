/*
 * Hands out Bluetooth transports and the RFCOMM service UUID they connect with. The static
 * Companion makes providers and exposes the UUID to BluetoothTransportService.
 */
package com.sysalio.connected.sdk.internal.connectivity.transport;

import java.util.UUID;

/**
 * Creates the Bluetooth transports to the car.
 */
public class TransportServiceProvider {

    public static final Companion Companion = new Companion();

    /**
     * The RFCOMM service record of the car's device manager: the serial port profile.
     */
    private static final UUID APP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final class Companion {
        private Companion() {
        }

        public TransportServiceProvider createTransportServiceProvider() {
            return new TransportServiceProvider();
        }

        public UUID getAPP_UUID() {
            return APP_UUID;
        }
    }

    /**
     * @param onDisconnected run when an open transport closes.
     */
    public TransportService createBluetoothTransportService(String address, Runnable onDisconnected) {
        // Each call makes a new, unconnected transport. onDisconnected runs on whatever thread
        // closes it, because TransportService.close calls onClosed directly.
        return new BluetoothTransportService(address, onDisconnected);
    }
}
