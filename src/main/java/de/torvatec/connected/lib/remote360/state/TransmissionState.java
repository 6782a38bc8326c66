package de.torvatec.connected.lib.remote360.state;

/**
 * The car is transmitting its pictures.
 */
public class TransmissionState extends Remote360State {
}
