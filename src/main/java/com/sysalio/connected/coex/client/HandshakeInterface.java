package com.sysalio.connected.coex.client;

/**
 * The handshake that a {@link BluetoothCoexClient} runs with the car once Bluetooth has connected
 * to it.
 */
public interface HandshakeInterface {

    /**
     * Blocks until the handshake has ended.
     *
     * @param address
     *            Bluetooth address of the connected car
     * @return true if the handshake's connection to the car is up
     */
    boolean doHandshake(String address);

    /**
     * Called when the client is activated, before any handshake.
     */
    void activate();

    /**
     * Called when the client is deactivated.
     */
    void deactivate();
}
