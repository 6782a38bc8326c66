/*
 * Holds five values set once in the constructor and read by the pairing classes.
 * PairingAdapterImpl sends the identifier and the public key, and PairingServiceClientImpl uses
 * the session store. The fields are final, but their objects are shared with callers.
 */
package com.sysalio.connected.sdk.internal.remoting.security.model;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.CertificateStore;
import com.sysalio.connected.sdk.internal.remoting.security.model.session.SessionStore;

/**
 * What a pairing needs: where sessions and certificates are kept, and how the phone's app
 * identifies itself to the car.
 */
public class PairingConfiguration {

    private final SessionStore mSessionStore;

    private final CertificateStore mTrustCertificateStore;

    private final CertificateStore mClientCertificateStore;

    private final String mIdentifier;

    /**
     * The same array is stored and returned, so a caller that changes it changes what getPublicKey
     * returns.
     */
    private final byte[] mPublicKey;

    /**
     * @param sessionStore           the open pairing sessions.
     * @param trustCertificateStore  the certificates of the cars this phone trusts.
     * @param clientCertificateStore the client certificates the cars issued, each under its VIN.
     * @param identifier             the app's identifier sent to the car.
     * @param publicKey              the app's key (ACL) sent to the car.
     */
    public PairingConfiguration(SessionStore sessionStore, CertificateStore trustCertificateStore,
                                CertificateStore clientCertificateStore, String identifier, byte[] publicKey) {
        // No argument is checked for null; each getter returns exactly what was passed in.
        mSessionStore = sessionStore;
        mTrustCertificateStore = trustCertificateStore;
        mClientCertificateStore = clientCertificateStore;
        mIdentifier = identifier;
        mPublicKey = publicKey;
    }

    public SessionStore getSessionStore() {
        return mSessionStore;
    }

    public CertificateStore getTrustCertificateStore() {
        return mTrustCertificateStore;
    }

    public CertificateStore getClientCertificateStore() {
        return mClientCertificateStore;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public byte[] getPublicKey() {
        return mPublicKey;
    }
}
