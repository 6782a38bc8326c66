package com.bmw.remote.remoteCommunication.data.model.remoteservice;

/**
 * Stand-in for the vehicle backend client library's execution states of a remote service.
 */
public enum ExecutionState {
    INITIATED,
    PENDING,
    EXECUTED,
    /** Terminated without the car executing the service. */
    ERROR
}
