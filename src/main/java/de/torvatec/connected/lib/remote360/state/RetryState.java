package de.torvatec.connected.lib.remote360.state;

/**
 * Another remote service is running for the car; try again later.
 */
public class RetryState extends Remote360State {
}
