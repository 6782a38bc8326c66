package de.torvatec.connected.lib.remote_services.model;

import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;

/**
 * A remote service execution ended without the car executing it.
 */
public class ExecutionTerminatedException extends Exception {

    private final ExecutionStatus executionStatus;

    public ExecutionTerminatedException(ExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }

    public ExecutionStatus getExecutionStatus() {
        return executionStatus;
    }
}
