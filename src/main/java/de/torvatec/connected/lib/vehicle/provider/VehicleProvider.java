/*
 * Asks the client on every call and wraps the result in a new Vehicle, so nothing is cached and
 * two calls may return different vehicles.
 */
package de.torvatec.connected.lib.vehicle.provider;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.vehicle.VehicleInfo;

import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;

/**
 * Provides the account's active vehicle from the backend.
 */
public class VehicleProvider {

    private final RemoteCommunicationClient remoteCommunicationClient;

    public VehicleProvider(RemoteCommunicationClient remoteCommunicationClient) {
        this.remoteCommunicationClient = remoteCommunicationClient;
    }

    /**
     * @return the active vehicle, or null when the account has none
     */
    public Vehicle getActiveVehicle() {
        final VehicleInfo vehicleInfo = remoteCommunicationClient.getActiveVehicle();
        // Null is passed through rather than wrapped, so callers must check for it.
        return vehicleInfo == null ? null : new Vehicle(vehicleInfo);
    }
}
