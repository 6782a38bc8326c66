/*
 * A checked exception with a message or a cause; CertificateStoreUtil wraps every key store
 * failure in it through the cause constructor.
 */
package com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions;

/**
 * Thrown when a certificate can not be written to a certificate store.
 */
public class CannotStoreCertificateException extends Exception {

    public CannotStoreCertificateException(String message) {
        super(message);
    }

    public CannotStoreCertificateException(Throwable cause) {
        super(cause);
    }
}
