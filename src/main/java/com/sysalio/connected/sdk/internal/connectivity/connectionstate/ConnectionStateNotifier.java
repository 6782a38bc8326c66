/*
 * Separates a connection's state reporting from its listeners. The connection calls the notify
 * methods, and every registered listener receives the matching callback.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import com.sysalio.connected.sdk.remoting.ConnectionStateListener;

/**
 * Tells the registered {@link ConnectionStateListener}s about the state and the errors of a
 * service connection.
 */
public interface ConnectionStateNotifier {

    void notifyStateChanged(ConnectionState state);

    void notifyConnectionError(Exception e);

    void register(ConnectionStateListener listener);

    void unregister(ConnectionStateListener listener);
}
