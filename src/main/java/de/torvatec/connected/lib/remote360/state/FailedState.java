package de.torvatec.connected.lib.remote360.state;

/**
 * The pictures could not be loaded.
 */
public class FailedState extends Remote360State {
}
