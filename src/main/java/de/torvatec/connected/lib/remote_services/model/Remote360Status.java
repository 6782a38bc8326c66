package de.torvatec.connected.lib.remote_services.model;

/**
 * Progress of a remote 360 execution.
 */
public enum Remote360Status {
    FINISHED
}
