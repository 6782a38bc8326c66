/*
 * Keeps certificates and private keys in a BKS KeyStore whose bytes are read from and written to a
 * StorePersistence under one password. The constructor loads the saved store, or starts an empty
 * one when nothing is saved or the saved bytes end early and can be deleted. It then writes the
 * store straight back. storeCertificate adds an entry and rewrites the whole store, while
 * deleteCertificate changes only the in-memory KeyStore. If the BKS type can't be created,
 * mKeyStore stays null and getCertificate and storeCertificate throw their own exceptions instead.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.certificates;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.CertificateStore;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.StorePersistence;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotGetCertificateException;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotStoreCertificateException;

import timber.log.Timber;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public class BKSCertificateStore implements CertificateStore {

    private final StorePersistence mPersistence;

    /**
     * The same password protects the keystore file and every private key entry written by
     * storeCertificate.
     */
    private final String mDeviceKeyStorePassword;

    /**
     * Set only in initKeystore. It is null when KeyStore.getInstance("BKS") failed.
     */
    private KeyStore mKeyStore;

    public BKSCertificateStore(StorePersistence persistence, String keyStorePassword) {
        mPersistence = persistence;
        mDeviceKeyStorePassword = keyStorePassword;
        initKeystore();
    }

    /**
     * Ensures that a {@link KeyStore} exists and holds a list of certificates.
     */
    private void initKeystore() {
        KeyStore ks;
        try {
            // This needs a security provider that offers the BKS type. If none does, the store
            // stays null for the object's whole life.
            ks = KeyStore.getInstance("BKS");
        } catch (KeyStoreException e1) {
            Timber.d(e1);
            ks = null;
        }
        mKeyStore = ks;

        if (mKeyStore != null) {

            OutputStream fos = null;
            try {
                // The store is written back right after loading, so a missing or deleted file is
                // replaced by a valid empty store. The output stream is opened only after
                // initBKSStore has finished reading, because opening it empties the file.
                initBKSStore();
                fos = mPersistence.getOutputStream();
                if (fos != null) {
                    mKeyStore.store(fos, mDeviceKeyStorePassword.toCharArray());
                    fos.close();
                }
            } catch (EOFException eofException) {
                Timber.w(eofException, "Keystore is still corrupted and can't be deleted");
            } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
                Timber.w(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Timber.e("Keystore is null");
        }
    }

    /**
     * Creates a new or loads an existing keystore.
     */
    private void initBKSStore() throws CertificateException, NoSuchAlgorithmException, IOException {
        // A null stream means no saved store yet, so an empty one is created.
        InputStream instream = mPersistence.getInputStream();
        if (instream == null) {
            initWithoutExistingStore();
        } else {
            try {
                initWithExistingStore(instream);
                instream.close();
            } catch (EOFException eofException) {
                instream.close();
                Timber.w(eofException, "Keystore is corrupted. Going to delete it and try to reload");
                if (mPersistence.deleteStore()) {
                    initWithoutExistingStore();
                } else {
                    Timber.e("Could not delete KeyStore");
                }
            } catch (Exception e) {
                instream.close();
                throw e;
            }
        }
    }

    private void initWithoutExistingStore() throws CertificateException, NoSuchAlgorithmException, IOException {
        // Loading with a null stream and null password gives an empty, initialised KeyStore.
        mKeyStore.load(null, null);
    }

    private void initWithExistingStore(InputStream inputStream)
            throws IOException, NoSuchAlgorithmException, CertificateException {
        mKeyStore.load(inputStream, mDeviceKeyStorePassword.toCharArray());
    }

    @Override
    public Certificate getCertificate(String name) throws CannotGetCertificateException {

        if (mKeyStore == null) {
            throw new CannotGetCertificateException("Keystore is null");
        }

        try {
            // Returns null when no entry has this alias.
            return mKeyStore.getCertificate(name);
        } catch (KeyStoreException kse) {
            throw new CannotGetCertificateException(kse);
        }
    }

    @Override
    public KeyStore getKeyStore() {
        // May return null, and callers must handle that.
        return mKeyStore;
    }

    @Override
    public void deleteCertificate(final String certificateAlias) {
        try {
            // Any exception is logged at debug level and swallowed, so the caller gets no signal.
            // The removal reaches storage only when a later storeCertificate rewrites the file.
            if (hasCertificate(certificateAlias)) {
                mKeyStore.deleteEntry(certificateAlias);
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @Override
    public boolean hasCertificate(String alias) throws KeyStoreException {
        return mKeyStore.containsAlias(alias);
    }

    @Override
    public void storeCertificate(final String alias, final Certificate cert, final PrivateKey privateKey)
            throws CannotStoreCertificateException {

        if (mKeyStore == null) {
            throw new CannotStoreCertificateException("Keystore is null");
        }

        // Store cert
        if (privateKey != null) {
            try {
                mKeyStore.setKeyEntry(alias, privateKey, mDeviceKeyStorePassword.toCharArray(),
                        new Certificate[] { cert });
            } catch (KeyStoreException e) {
                throw new CannotStoreCertificateException(e);
            }
        } else {
            try {
                mKeyStore.setEntry(alias, new KeyStore.TrustedCertificateEntry(cert), null);
            } catch (KeyStoreException e) {
                throw new CannotStoreCertificateException(e);
            }
        }

        // Save keystore. Opened only once the entry is set, as opening empties the stored file.
        OutputStream out = mPersistence.getOutputStream();
        try {
            // Writes every entry, not just the new one. If the write fails, the entry stays in
            // memory but the caller gets CannotStoreCertificateException.
            mKeyStore.store(out, mDeviceKeyStorePassword.toCharArray());
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
            throw new CannotStoreCertificateException(e);
        } finally {
            // Ensure that output stream is closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.v(e);
                }
            }
        }
    }
}
