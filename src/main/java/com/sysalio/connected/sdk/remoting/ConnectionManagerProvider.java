/*
 * A factory contract. get builds one manager, which may be null, and getAll maps each served
 * ServiceConnectionType to a manager. Etch providers choose their type through
 * getSupportedServices, whose name is sent as the service name.
 */
package com.sysalio.connected.sdk.remoting;

import java.util.Map;

/**
 * Builds the {@link ConnectionManager}s of one kind of service connection.
 */
public interface ConnectionManagerProvider {

    /**
     * The kinds of service connections towards the car.
     */
    enum ServiceConnectionType {
        SERVICE_CONNECTION_AG,
        SERVICE_CONNECTION_AR,
        SERVICE_CONNECTION_TC,
        SERVICE_CONNECTION_PAIRING,
        SERVICE_CONNECTION_UNKNOWN
    }

    /**
     * Returns a new connection manager, or null if it could not be built.
     */
    ConnectionManager get();

    /**
     * Returns a connection manager for each service connection type this provider serves.
     */
    Map<ServiceConnectionType, ConnectionManager> getAll();
}
