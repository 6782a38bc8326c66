package de.torvatec.connected.lib.remote360.state;

/**
 * This phone has no public key registered for the car yet.
 */
public class PrepareRequiredState extends Remote360State {
}
