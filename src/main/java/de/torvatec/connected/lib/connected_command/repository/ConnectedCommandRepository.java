/*
 * Derives whether connected commands are available from the active vehicle's remote-services flag.
 */
package de.torvatec.connected.lib.connected_command.repository;

import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;

import io.reactivex.Observable;

/**
 * Connected commands reach the car as remote services, so they are available while the active
 * vehicle has remote services.
 */
public class ConnectedCommandRepository {

    private final VehicleProvider vehicleProvider;

    public ConnectedCommandRepository(VehicleProvider vehicleProvider) {
        this.vehicleProvider = vehicleProvider;
    }

    public Observable<Boolean> observeAvailability() {
        // Reads the active vehicle when subscribed, emits once and completes, so a later change
        // needs a new subscription; with no active vehicle it emits false.
        return Observable.fromCallable(() -> {
            final Vehicle vehicle = vehicleProvider.getActiveVehicle();
            return vehicle != null && vehicle.hasRemoteServices();
        });
    }
}
