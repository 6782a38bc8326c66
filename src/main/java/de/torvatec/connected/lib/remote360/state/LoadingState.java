package de.torvatec.connected.lib.remote360.state;

/**
 * The pictures are being loaded.
 */
public class LoadingState extends Remote360State {
}
