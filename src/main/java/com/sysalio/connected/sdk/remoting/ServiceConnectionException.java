/*
 * A checked, message-only exception that ServiceConnection's connect and disconnect declare.
 */
package com.sysalio.connected.sdk.remoting;

/**
 * Thrown when a service connection can not be established or closed.
 */
public class ServiceConnectionException extends Exception {

    public ServiceConnectionException(String message) {
        super(message);
    }
}
