/*
 * A checked exception built from either a message or an underlying cause;
 * CertificateStore.getCertificate declares it.
 */
package com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions;

/**
 * Thrown when a certificate store can not be read.
 */
public class CannotGetCertificateException extends Exception {

    public CannotGetCertificateException(String message) {
        super(message);
    }

    public CannotGetCertificateException(Throwable cause) {
        super(cause);
    }
}
