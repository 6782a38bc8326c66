/*
 * A store of certificates and private keys keyed by alias and backed by a KeyStore that
 * getKeyStore exposes. CertificateStoreUtil writes the car-issued entry into it through
 * storeCertificate.
 */
package com.sysalio.connected.sdk.internal.remoting.security.model.certificates;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotGetCertificateException;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotStoreCertificateException;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * A key store of certificates, each under an alias (for client certificates, the car's VIN).
 */
public interface CertificateStore {

    /**
     * Returns the certificate stored under the alias, or null if there is none.
     */
    Certificate getCertificate(String alias) throws CannotGetCertificateException;

    KeyStore getKeyStore();

    /**
     * Declares no checked exception, so callers are not told when a deletion fails.
     */
    void deleteCertificate(String alias);

    /**
     * Unlike getCertificate, a failure here surfaces as the raw KeyStoreException.
     */
    boolean hasCertificate(String alias) throws KeyStoreException;

    /**
     * Stores the certificate under the alias, with its private key if one is given, and persists
     * the store.
     */
    void storeCertificate(String alias, Certificate certificate, PrivateKey privateKey)
            throws CannotStoreCertificateException;
}
