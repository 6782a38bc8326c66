package de.torvatec.connected.lib.remote360.state;

/**
 * The phone has no network.
 */
public class NoInternetState extends Remote360State {
}
