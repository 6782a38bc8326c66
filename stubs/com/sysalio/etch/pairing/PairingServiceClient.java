package com.sysalio.etch.pairing;

/**
 * A stand-in for the Etch binding of the car's pairing service (not served here): the calls the
 * car makes on the phone during a pairing.
 */
public interface PairingServiceClient {

    /**
     * The car opened a pairing session.
     */
    void pairingStarted(String sessionId);

    /**
     * The car issued a key store for the phone.
     */
    void pairingCompleted(String sessionId, String keystorePassword, byte[] keystoreData);

    /**
     * The car ended the session without a key store, for the named reason.
     */
    void pairingAborted(String sessionId, String reason);
}
