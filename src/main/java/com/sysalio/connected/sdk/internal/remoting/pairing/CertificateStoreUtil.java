/*
 * Reads the PKCS12 bytes the car issues and copies the first key entry, certificate and private
 * key together, into a CertificateStore under the caller's alias. One password opens both the
 * store and the entry. Every failure ends as a CannotStoreCertificateException.
 */
package com.sysalio.connected.sdk.internal.remoting.pairing;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.CertificateStore;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotStoreCertificateException;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Enumeration;

/**
 * Moves the client key store that the head unit issued at pairing into a certificate store.
 */
public final class CertificateStoreUtil {

    /**
     * The type of the key stores the head unit issues.
     */
    private static final String HU_KEYSTORE_TYPE = "PKCS12";

    private CertificateStoreUtil() {
    }

    /**
     * Stores the first key entry of the head unit's key store (its private key and certificate)
     * in the certificate store under the given alias.
     *
     * @param certificateStore the store to write to.
     * @param alias            the alias to store the entry under (the car's VIN).
     * @param keystoreData     the bytes of the head unit's key store.
     * @param password         the password of that key store and its key entry.
     * @throws CannotStoreCertificateException if the key store can not be read, holds no key
     *                                         entry, or can not be stored.
     */
    public static void saveHUKeystoreInCertificateStore(CertificateStore certificateStore, String alias,
                                                        byte[] keystoreData, char[] password)
            throws CannotStoreCertificateException {
        try {
            KeyStore huKeyStore = KeyStore.getInstance(HU_KEYSTORE_TYPE);
            // A wrong password or corrupt bytes make load throw; the generic catch below turns
            // that into a CannotStoreCertificateException.
            huKeyStore.load(new ByteArrayInputStream(keystoreData), password);
            Enumeration<String> aliases = huKeyStore.aliases();
            while (aliases.hasMoreElements()) {
                String huAlias = aliases.nextElement();
                // Certificate-only entries are skipped; for aliases ca and then client, where only
                // client holds a key, the client entry is the one stored.
                if (huKeyStore.isKeyEntry(huAlias)) {
                    certificateStore.storeCertificate(alias, huKeyStore.getCertificate(huAlias),
                            (PrivateKey) huKeyStore.getKey(huAlias, password));
                    // Returns at the first key entry, so any later key entries are ignored.
                    return;
                }
            }
        } catch (CannotStoreCertificateException e) {
            // Rethrown unchanged, so the store's own failure is not wrapped a second time by the
            // generic catch.
            throw e;
        } catch (Exception e) {
            throw new CannotStoreCertificateException(e);
        }
        // Reached only when the loop ends without finding a key entry, which includes an empty key
        // store.
        throw new CannotStoreCertificateException("The head unit's key store holds no key entry");
    }
}
