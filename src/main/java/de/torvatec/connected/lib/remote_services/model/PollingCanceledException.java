package de.torvatec.connected.lib.remote_services.model;

import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;

/**
 * Polling a remote service's execution status was given up before the execution ended.
 */
public class PollingCanceledException extends Exception {

    private final RemoteServiceType remoteService;

    public PollingCanceledException(RemoteServiceType remoteService) {
        this.remoteService = remoteService;
    }

    public RemoteServiceType getRemoteService() {
        return remoteService;
    }
}
