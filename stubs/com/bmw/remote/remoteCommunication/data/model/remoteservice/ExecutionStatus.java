package com.bmw.remote.remoteCommunication.data.model.remoteservice;

/**
 * Stand-in for the vehicle backend client library's status of one remote service execution.
 */
public class ExecutionStatus {

    private final RemoteServiceType remoteService;
    private final ExecutionState state;

    public ExecutionStatus(RemoteServiceType remoteService, ExecutionState state) {
        this.remoteService = remoteService;
        this.state = state;
    }

    public RemoteServiceType getRemoteService() {
        return remoteService;
    }

    public ExecutionState getState() {
        return state;
    }
}
