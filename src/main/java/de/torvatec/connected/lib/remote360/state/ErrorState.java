package de.torvatec.connected.lib.remote360.state;

/**
 * The car could not take new pictures.
 */
public class ErrorState extends Remote360State {
}
