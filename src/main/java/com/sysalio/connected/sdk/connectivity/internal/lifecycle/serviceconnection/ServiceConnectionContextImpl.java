/*
 * Implements the service connection context on top of the shared connection context. It looks up
 * one connection manager per service connection type from the provider and keeps the started ones
 * in a map. Results are reported as internal connection events that carry the type under
 * EXTRA_SERVICE_CONNECTION_TYPE. checkEtchVersion reads the manager stored by
 * startServiceConnection for the same type, so a start must come first, and stopServiceConnection
 * removes it again. getAdapter searches every manager still in the map. setConnectionState passes
 * connected and disconnected on to the car connection listeners.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContextImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.GenericCarConnectionNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.remoting.EtchVersionAdapter;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider.ServiceConnectionType;

import util.log.DebugLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context the service connection state machines of a car connection share. Each start of a
 * type takes a new connection manager of that type from the provider, so that it connects with
 * the client certificate stored at that time.
 */
public class ServiceConnectionContextImpl extends ConnectionContextImpl implements ServiceConnectionContext {

    /**
     * Source of the connection managers by type; it is read again on every start.
     */
    private final ConnectionManagerProvider mConnectionManagerProvider;

    /**
     * The connection managers started, by type.
     */
    private final Map<ServiceConnectionType, ConnectionManager> mConnectionManagers =
            new ConcurrentHashMap<ServiceConnectionType, ConnectionManager>();

    /**
     * @param serviceAcl the service ACL, or null; the Etch service connections take none.
     */
    public ServiceConnectionContextImpl(InternalConnectionEventNotifier internalConnectionEventNotifier,
            GenericCarConnectionNotifier carConnectionNotifier, byte[] serviceAcl,
            ConnectionManagerProvider connectionManagerProvider) {
        super(internalConnectionEventNotifier, carConnectionNotifier);
        mConnectionManagerProvider = connectionManagerProvider;
    }

    /**
     * Connected and disconnected go to the car connection listeners.
     */
    @Override
    public void setConnectionState(ConnectionStateWrapper connectionState) {
        DebugLogger.debug("Service connection state has been changed to %s", connectionState.getState());
        // Only CONNECTED and DISCONNECTED are passed on; any other state is only logged.
        switch (connectionState.getState()) {
            case CONNECTED:
                mCarConnectionNotifier.sendConnected();
                break;
            case DISCONNECTED:
                mCarConnectionNotifier.sendDisconnected(connectionState.getReason());
                break;
        }
    }

    /**
     * A type the provider does not serve is only logged.
     */
    @Override
    public void startServiceConnection(ServiceConnectionType serviceConnectionType) {
        // The manager is looked up in the provider's map of all types each time the type starts.
        ConnectionManager connectionManager = mConnectionManagerProvider.getAll().get(serviceConnectionType);
        if (connectionManager == null) {
            DebugLogger.warn("startServiceConnection(%s): no such service connection", serviceConnectionType);
            return;
        }
        // The manager is stored before it starts, so stopServiceConnection and getAdapter can find
        // it while it is still connecting. A second start of the same type replaces the stored
        // entry.
        mConnectionManagers.put(serviceConnectionType, connectionManager);
        // The listener is built with the type so that the manager's state changes can be tagged
        // with it. It is registered before start() is called.
        connectionManager.register(new InternalConnectionStateListener(serviceConnectionType));
        connectionManager.start();
    }

    @Override
    public void stopServiceConnection(ServiceConnectionType serviceConnectionType) {
        // Because the entry is removed first, a second stop, or a stop of a type never started,
        // finds nothing and does nothing.
        ConnectionManager connectionManager = mConnectionManagers.remove(serviceConnectionType);
        if (connectionManager != null) {
            connectionManager.stop();
        }
    }

    /**
     * Called once the type's service connection has connected; if it is gone by now, ETCH_VERSION_NOT_VERIFIED is sent.
     */
    @Override
    public void checkEtchVersion(ServiceConnectionType serviceConnectionType) {
        InternalConnectionEvent result;
        try {
            // Asks the Etch version adapter of the manager stored for this type to compare the
            // SDK's IDL version with the car's.
            int comparison = mConnectionManagers.get(serviceConnectionType).getAdapter(EtchVersionAdapter.class)
                    .compareSdkToCarIdlVersion();
            // The sign of the comparison picks the event: 0 gives ETCH_VERSION_IDENTICAL, 2 gives
            // ETCH_SDK_VERSION_HIGHER, and -1 gives ETCH_SDK_VERSION_LOWER.
            result = comparison == 0 ? InternalConnectionEvent.ETCH_VERSION_IDENTICAL
                    : comparison > 0 ? InternalConnectionEvent.ETCH_SDK_VERSION_HIGHER
                    : InternalConnectionEvent.ETCH_SDK_VERSION_LOWER;
        } catch (AdapterConnectionException e) {
            DebugLogger.warn(e);
            // An adapter that can not be reached is logged and reported as not verified, so the
            // machine still receives a result event.
            result = InternalConnectionEvent.ETCH_VERSION_NOT_VERIFIED;
        }
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        // ServiceConnectionStateMachineListener compares this key with its machine's type, so only
        // the machine of this type acts on the result.
        extras.put("EXTRA_SERVICE_CONNECTION_TYPE", serviceConnectionType);
        sendInternalConnectionEvent(result, extras);
    }

    @Override
    public <T extends Adapter> T getAdapter(Class<T> adapterClass) throws AdapterConnectionException {
        // Becomes true as soon as one manager's getAdapter returns without throwing, even if the
        // adapter it returns is null.
        boolean isConnected = false;
        for (ConnectionManager connectionManager : mConnectionManagers.values()) {
            try {
                // Managers are visited in the map's iteration order. One that throws is only
                // logged, and the next one is tried.
                T adapter = connectionManager.getAdapter(adapterClass);
                isConnected = true;
                if (adapter != null) {
                    return adapter;
                }
            } catch (AdapterConnectionException e) {
                DebugLogger.debug(e);
            }
        }
        // Also reached with an empty map, when no type has been started.
        if (!isConnected) {
            throw new AdapterConnectionException("No service connection is connected");
        }
        // At least one service connection is connected, but none has this adapter. For example,
        // with two managers where the first throws and the second returns null, the result is
        // null.
        return null;
    }
}
