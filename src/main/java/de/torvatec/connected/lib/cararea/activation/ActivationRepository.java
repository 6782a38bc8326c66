/*
 * Wraps the client's remote-services activation call for one vin in an Observable.
 */
package de.torvatec.connected.lib.cararea.activation;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;

import io.reactivex.Observable;

/**
 * Activates a vehicle's remote services at the backend.
 */
public class ActivationRepository {

    private final RemoteCommunicationClient remoteCommunicationClient;

    public ActivationRepository(RemoteCommunicationClient remoteCommunicationClient) {
        this.remoteCommunicationClient = remoteCommunicationClient;
    }

    /** Emits whether the vehicle's remote services are active afterwards. */
    public Observable<Boolean> activateRemoteServices(final String vin) {
        // fromCallable makes the call only on subscription, on the subscribing scheduler, and
        // again for each new subscription; an exception from the client becomes onError.
        return Observable.fromCallable(() -> remoteCommunicationClient.activateRemoteServices(vin));
    }
}
