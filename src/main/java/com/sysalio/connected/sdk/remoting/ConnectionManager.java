/*
 * The lifecycle of one service connection. start and stop act only when the state calls for it,
 * listeners follow the connection's state, and getAdapter hands out adapters only while the
 * connection is connected.
 */
package com.sysalio.connected.sdk.remoting;

/**
 * Manages one service connection towards the car and the adapters that use it.
 */
public interface ConnectionManager {

    /**
     * Returns the adapter for the given interface, or null if this connection has none.
     *
     * @throws AdapterConnectionException if the service connection is not connected.
     */
    <T extends Adapter> T getAdapter(Class<T> adapterClass) throws AdapterConnectionException;

    /**
     * Connects the service connection unless it is connected.
     */
    void start();

    /**
     * Disconnects the service connection if it is connected.
     */
    void stop();

    void register(ConnectionStateListener listener);

    void unregister(ConnectionStateListener listener);
}
