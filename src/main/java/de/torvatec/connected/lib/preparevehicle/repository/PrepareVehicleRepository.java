package de.torvatec.connected.lib.preparevehicle.repository;

import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleState;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStatus;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStep;
import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The preparation of the active vehicle: a vehicle in its prepare phase shows its progress while
 * steps are open.
 */
public class PrepareVehicleRepository {

    private final VehicleProvider vehicleProvider;

    public PrepareVehicleRepository(VehicleProvider vehicleProvider) {
        this.vehicleProvider = vehicleProvider;
    }

    public Observable<PrepareVehicleState> observeState() {
        return Observable.fromCallable(() -> {
            final Vehicle vehicle = vehicleProvider.getActiveVehicle();
            final List<PrepareVehicleStep> steps = new ArrayList<>();
            if (vehicle != null && !vehicle.hasRemoteServices()) {
                steps.add(PrepareVehicleStep.ACTIVATE_REMOTE_SERVICES);
            }
            final boolean isProgressVisible = vehicle != null && vehicle.isPreparePhaseAvailable() && !steps.isEmpty();
            return new PrepareVehicleState.Ready(new PrepareVehicleStatus(isProgressVisible, steps));
        });
    }
}
