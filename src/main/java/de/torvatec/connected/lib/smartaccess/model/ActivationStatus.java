/*
 * Plain enum without fields or logic; its constants run from the dealer's authorization, through
 * the device's preparation, which can fail, to waiting for an invitation to be accepted.
 */
package de.torvatec.connected.lib.smartaccess.model;

/**
 * Where the activation of the phone as a vehicle key stands.
 */
public enum ActivationStatus {
    DEALER_AUTHORIZATION_MISSING,
    DEALER_AUTHORIZATION_COMPLETE,
    DEVICE_PREPARATION_IN_PROGRESS,
    DEVICE_PREPARATION_FAILED,
    DEVICE_PREPARATION_COMPLETE,
    DEVICE_PREPARATION_COMPLETE_FOR_DIGITAL_KEYS,
    WAITING_FOR_INVITATION_ACCEPT,
    UNKNOWN
}
