/*
 * Wraps the client's vehicle status call in an Observable.
 */
package de.torvatec.connected.lib.vehicle.status;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;

import io.reactivex.Observable;

/**
 * Vehicle statuses from the backend.
 */
public class VehicleStatusRepository {

    private final RemoteCommunicationClient remoteCommunicationClient;

    public VehicleStatusRepository(RemoteCommunicationClient remoteCommunicationClient) {
        this.remoteCommunicationClient = remoteCommunicationClient;
    }

    /**
     * @param forceRefresh whether to ask the backend rather than a kept status; this repository
     *                     keeps none, so the backend's latest status comes either way
     */
    public Observable<VehicleStatus> getVehicleStatus(final String vin, boolean forceRefresh) {
        // fromCallable makes the call anew on each subscription rather than at creation. A null
        // status from the client ends in an error, since RxJava streams carry no nulls.
        return Observable.fromCallable(() -> remoteCommunicationClient.getVehicleStatus(vin));
    }
}
