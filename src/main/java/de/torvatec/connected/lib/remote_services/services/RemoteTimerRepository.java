/*
 * Runs the two remote engine start services for the active vehicle through RemoteServicesService
 * and exposes whether each of them is active. A BehaviorRelay acts as a refresh trigger. It starts
 * with one value, so the active flags are computed as soon as they are subscribed. It emits again
 * whenever one of this repository's executions reports EXECUTED, which makes both flags be read
 * anew.
 */
package de.torvatec.connected.lib.remote_services.services;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionState;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The active vehicle's remote engine start (RES) timers: climate now with the engine running, and
 * the departure timer that starts the engine. Their active flags are read again after each of
 * them is executed.
 */
public class RemoteTimerRepository {

    private final RemoteServicesService remoteServices;
    private final VehicleProvider vehicleProvider;
    private final RemoteCommunicationClient remoteCommunicationClient;
    /**
     * Carries no data; its emissions only trigger a new read in the two observe methods.
     */
    private final BehaviorRelay<Unit> executedSubject = BehaviorRelay.createDefault(Unit.INSTANCE);

    public RemoteTimerRepository(RemoteServicesService remoteServices, VehicleProvider vehicleProvider,
                                 RemoteCommunicationClient remoteCommunicationClient) {
        this.remoteServices = remoteServices;
        this.vehicleProvider = vehicleProvider;
        this.remoteCommunicationClient = remoteCommunicationClient;
    }

    /**
     * @param duration minutes the engine runs, null for the vehicle's default
     */
    public Observable<ExecutionStatus> executeClimateNowRes(final Long duration) {
        // The active vehicle is read at subscription; when there is none, getVin fails and the
        // error reaches the subscriber through defer.
        return Observable.defer(() -> execute(vehicleProvider.getActiveVehicle().getVin(), RemoteServiceType.CLIMATE_NOW_REMOTE_ENGINE_START, duration));
    }

    public Observable<ExecutionStatus> executeDepartureTimerRes() {
        return Observable.defer(() -> {
            final Vehicle vehicle = vehicleProvider.getActiveVehicle();
            // Sends the vehicle's timer settings with the departure timer's engine start switched
            // on.
            return execute(vehicle.getVin(), RemoteServiceType.CLIMATE_CONTROL_REMOTE_ENGINE_START,
                    vehicle.getTimerSettings().withDepartureTimerRes(true));
        });
    }

    /** Whether the active vehicle's engine runs for climate now. */
    public Observable<Boolean> observeClimateNowResActive() {
        // The map runs on the thread that emits: the subscriber's thread on subscription, the
        // polling thread after an execution. The flag is not recomputed as time passes, so it
        // stays true after engineRunningUntil has passed until the next trigger or subscription.
        return executedSubject.map(executed -> {
            final VehicleStatus status = remoteCommunicationClient.getVehicleStatus();
            // A missing status or time counts as inactive; the time is compared with
            // System.currentTimeMillis, so it must be in epoch milliseconds.
            return status != null && status.getEngineRunningUntil() != null
                    && status.getEngineRunningUntil() > System.currentTimeMillis();
        });
    }

    /** Whether the active vehicle's departure timer starts the engine. */
    public Observable<Boolean> observeDepartureTimerResActive() {
        return executedSubject.map(executed -> {
            final Vehicle vehicle = vehicleProvider.getActiveVehicle();
            // No active vehicle counts as inactive.
            return vehicle != null && vehicle.getTimerSettings().isDepartureTimerRes();
        });
    }

    private Observable<ExecutionStatus> execute(String vin, RemoteServiceType remoteService, Object parameter) {
        // doOnNext sits downstream of the replaying stream, so the refresh happens only while this
        // subscriber is attached. Disposing it before EXECUTED skips the refresh, although the
        // execution itself goes on.
        return remoteServices.execute(vin, remoteService, parameter).doOnNext(status -> {
            if (status.getState() == ExecutionState.EXECUTED) {
                executedSubject.accept(Unit.INSTANCE);
            }
        });
    }
}
