package de.torvatec.connected.lib.remote360.state;

/**
 * The upload of this phone's public key was not accepted.
 */
public class PreparedState extends Remote360State {
}
