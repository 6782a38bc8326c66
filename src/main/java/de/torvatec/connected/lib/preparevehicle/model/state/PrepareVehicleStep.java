package de.torvatec.connected.lib.preparevehicle.model.state;

/**
 * A step that is still open to prepare the vehicle.
 */
public enum PrepareVehicleStep {
    ACTIVATE_REMOTE_SERVICES
}
