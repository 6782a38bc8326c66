/*
 * A BKS certificate store for the head unit certificates the app trusts. It is read and written
 * through the given persistence and opened with the given password.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.certificates;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.StorePersistence;

/**
 * The certificates of the head units (HMI) the app trusts, in a BKS store.
 */
public class DefaultHMITrustCertificateStore extends BKSCertificateStore {

    public DefaultHMITrustCertificateStore(StorePersistence persistence, String keyStorePassword) {
        super(persistence, keyStorePassword);
    }
}
