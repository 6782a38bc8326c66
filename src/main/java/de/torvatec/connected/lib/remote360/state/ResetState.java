package de.torvatec.connected.lib.remote360.state;

/**
 * The view is to center the car again.
 */
public class ResetState extends Remote360State {
}
