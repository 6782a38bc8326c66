package de.torvatec.connected.lib.remote360.c;

/**
 * The view is to center the car again.
 */
public class ResetState extends Remote360State {
}
