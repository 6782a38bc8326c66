/*
 * Static factory for BluetoothCoexClient, whose constructor is package-private. Each call builds a
 * new, inactive client, which the caller must activate.
 */
package com.sysalio.connected.coex.client;

import android.content.Context;

/**
 * Creates {@link BluetoothCoexClient}s.
 */
public final class BluetoothCoexClientProvider {

    private BluetoothCoexClientProvider() {
    }

    /**
     * @param context
     *            the context the client registers its receiver with
     * @param handshake
     *            the handshake run with the car once Bluetooth has connected to it
     * @param component
     *            name of the component whose coexistence events the client follows, e.g. "MGU"
     * @return a client, not yet activated
     */
    public static BluetoothCoexClient getClient(Context context, HandshakeInterface handshake, String component) {
        // Nothing is cached: two calls for one component give two independent clients.
        return new BluetoothCoexClient(context, handshake, component);
    }
}
