package com.sysalio.connected.sdk.remoting.pairing;

/**
 * Receives the result of a pairing.
 */
public interface PairingListener {

    /**
     * The car ended the pairing session without a certificate.
     */
    void onAborted(PairingCancellationReason reason, String sessionId);

    /**
     * The car issued a key store for this phone.
     *
     * @param keystorePassword the password of the key store and its key entry.
     * @param keystoreData     the key store's bytes.
     */
    void onCompleted(String keystorePassword, byte[] keystoreData);
}
