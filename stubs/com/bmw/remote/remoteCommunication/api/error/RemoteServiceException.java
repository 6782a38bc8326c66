package com.bmw.remote.remoteCommunication.api.error;

import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;

/**
 * Stand-in for the vehicle backend client library's error: the backend refused a request.
 */
public class RemoteServiceException extends RuntimeException {

    private final RemoteServiceType remoteService;

    public RemoteServiceException(RemoteServiceType remoteService, String message) {
        super(message);
        this.remoteService = remoteService;
    }

    /** The refused remote service, null when the request was none. */
    public RemoteServiceType getRemoteService() {
        return remoteService;
    }
}
