package de.torvatec.connected.lib.remote360.state;

/**
 * What the remote 360 screen is to show or do next.
 */
public abstract class Remote360State {
}
