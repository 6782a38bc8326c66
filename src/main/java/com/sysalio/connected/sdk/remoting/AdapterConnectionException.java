/*
 * A checked, message-only exception that ConnectionManager.getAdapter declares for a connection
 * that is not connected.
 */
package com.sysalio.connected.sdk.remoting;

/**
 * Thrown when an adapter is requested while its service connection is not connected.
 */
public class AdapterConnectionException extends Exception {

    public AdapterConnectionException(String message) {
        super(message);
    }
}
