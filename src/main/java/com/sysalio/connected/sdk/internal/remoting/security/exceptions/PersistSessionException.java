/*
 * A checked, message-only exception that SessionStore's add and remove throw and that
 * PairingServiceClientImpl logs.
 */
package com.sysalio.connected.sdk.internal.remoting.security.exceptions;

/**
 * Thrown when a pairing session can not be written to or removed from its store.
 */
public class PersistSessionException extends Exception {

    public PersistSessionException(String message) {
        super(message);
    }
}
