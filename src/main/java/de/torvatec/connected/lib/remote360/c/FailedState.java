package de.torvatec.connected.lib.remote360.c;

/**
 * The pictures could not be loaded.
 */
public class FailedState extends Remote360State {
}
