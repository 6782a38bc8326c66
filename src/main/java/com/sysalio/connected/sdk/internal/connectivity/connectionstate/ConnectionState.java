/*
 * GenericConnectionStateNotifier maps each value to one ConnectionStateListener callback.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

/**
 * The states of a service connection.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
