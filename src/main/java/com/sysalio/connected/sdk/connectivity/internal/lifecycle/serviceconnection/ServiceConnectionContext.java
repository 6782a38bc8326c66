/*
 * Declares what the service connection states call on their shared context: start or stop the
 * service connection of one type, check its Etch IDL version, and fetch adapters from the
 * connected service connections. Starts and version checks return nothing. Their outcome comes
 * back later as internal connection events tagged with the type, so a state makes one of these
 * calls and then waits for the matching event.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider.ServiceConnectionType;

/**
 * What the service connection states act on: the service connections of each type, their Etch
 * version and adapters, and the car connection listeners.
 */
public interface ServiceConnectionContext extends ConnectionContext {

    /**
     * Connects the service connection of the type; its state changes come as internal connection
     * events tagged with the type.
     */
    void startServiceConnection(ServiceConnectionType serviceConnectionType);

    /**
     * ServiceConnectionContextImpl ignores a type that was never started or is already stopped.
     */
    void stopServiceConnection(ServiceConnectionType serviceConnectionType);

    /**
     * Compares the SDK's Etch IDL version to the car's; the result comes as an internal connection
     * event tagged with the type.
     */
    void checkEtchVersion(ServiceConnectionType serviceConnectionType);

    /**
     * @return the adapter of the first connected service connection that has one, or null.
     * @throws AdapterConnectionException if no service connection is connected.
     */
    <T extends Adapter> T getAdapter(Class<T> adapterClass) throws AdapterConnectionException;
}
