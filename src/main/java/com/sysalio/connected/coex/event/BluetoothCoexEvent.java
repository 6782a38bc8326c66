package com.sysalio.connected.coex.event;

/**
 * Events of the Bluetooth coexistence state machine.
 */
public enum BluetoothCoexEvent {
    /** The Bluetooth adapter has been switched on. */
    BT_ENABLED,
    /** A Bluetooth device (the car) has connected. */
    BT_CONNECTED,
    /** A Bluetooth device has disconnected. */
    BT_DISCONNECTED,
    /** The serial port connection of a handshake's component has been lost. */
    SPP_DISCONNECTED
}
