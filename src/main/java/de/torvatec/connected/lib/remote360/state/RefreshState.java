package de.torvatec.connected.lib.remote360.state;

/**
 * The pictures are shown and new ones can be asked for.
 */
public class RefreshState extends Remote360State {
}
