package com.sysalio.connected.sdk.remoting.pairing;

/**
 * Why the car ended a pairing without issuing a certificate.
 */
public enum PairingCancellationReason {
    /** The user rejected the pairing on the car. */
    USER_REJECTION,
    /** The car aborted the pairing request. */
    REQUEST_ABORTED,
    /** The car could not sign the certificate. */
    CERTIFICATE_SIGNING_FAILURE,
    /** The car does not know the pairing session. */
    INVALID_SESSION
}
