package de.torvatec.connected.lib.remote_services.model;

/**
 * Another remote service is still running for the vehicle.
 */
public class AlreadyRunningException extends Exception {
}
