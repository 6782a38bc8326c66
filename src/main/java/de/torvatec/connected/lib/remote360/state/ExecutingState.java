package de.torvatec.connected.lib.remote360.state;

/**
 * The car is being asked for new pictures.
 */
public class ExecutingState extends Remote360State {
}
