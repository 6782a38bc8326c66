package de.torvatec.connected.lib.remote360.state;

/**
 * This phone's key pair is being made and its public key uploaded.
 */
public class PreparingState extends Remote360State {
}
