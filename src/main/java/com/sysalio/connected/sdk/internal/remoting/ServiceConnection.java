/*
 * The contract that connections and adapters share. A connection connects and disconnects within a
 * timeout, counts its users through registerClient and releaseClient, and reports its state
 * changes to registered ConnectionStateListeners.
 */
package com.sysalio.connected.sdk.internal.remoting;

import com.sysalio.connected.sdk.remoting.ConnectionStateListener;
import com.sysalio.connected.sdk.remoting.ServiceConnectionException;

/**
 * A connection to one service of the car, shared by the clients that use it.
 */
public interface ServiceConnection {

    /**
     * Throws ServiceConnectionException when the connection can not be established.
     */
    void connect(int timeoutMillis) throws ServiceConnectionException;

    void disconnect(int timeoutMillis) throws ServiceConnectionException;

    boolean isConnected();

    /**
     * Marks the client as a user of this connection.
     */
    void registerClient(ServiceConnectionClient client);

    /**
     * Ends the client's use of this connection; the connection closes when no client is left.
     */
    void releaseClient(ServiceConnectionClient client);

    void register(ConnectionStateListener listener);

    void unregister(ConnectionStateListener listener);
}
