/*
 * Five callbacks: four report the state changes from connecting to disconnected, and
 * onConnectionError carries the failure.
 */
package com.sysalio.connected.sdk.remoting;

/**
 * Listener for the state changes of a service connection.
 */
public interface ConnectionStateListener {

    void onConnecting();

    void onConnected();

    void onDisconnecting();

    void onDisconnected();

    /**
     * The connection failed; a state change to disconnected may follow.
     */
    void onConnectionError(Exception e);
}
