package de.torvatec.connected.lib.remote_services.model;

/**
 * Progress of a remote 360 execution: the car is asked, it transmits its pictures, they are there.
 */
public enum Remote360Status {
    EXECUTING,
    TRANSMITTING,
    FINISHED
}
