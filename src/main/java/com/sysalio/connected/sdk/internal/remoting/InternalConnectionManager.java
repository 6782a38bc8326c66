/*
 * Generic ConnectionManager that pairs one ServiceConnection with a fixed map of adapters keyed by
 * the adapter interface they serve. start() and stop() connect or disconnect only when the
 * connection's current state calls for it, using a 20000 ms timeout. Failures are logged rather
 * than thrown, so callers learn the outcome through isConnected() or registered state listeners.
 * getAdapter() hands out adapters only while the connection reports connected.
 */
package com.sysalio.connected.sdk.internal.remoting;

import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionStateListener;
import com.sysalio.connected.sdk.remoting.ServiceConnectionException;

import util.log.DebugLogger;

import java.util.Map;

class InternalConnectionManager<S extends ServiceConnection> implements
        ConnectionManager {

    /**
     * Passed as the timeoutMillis argument to both connect and disconnect.
     */
    protected static final int TIMEOUT = 20000;

    private final Map<Class<? extends Adapter>, BaseAdapter<S>> mAdapters;
    protected final ServiceConnection mServiceConnection;

    /**
     * Both arguments are required; the adapter map is kept by reference, not copied here.
     */
    public InternalConnectionManager(Map<Class<? extends Adapter>, BaseAdapter<S>> adapters, S serviceConnection) {
        if (adapters == null || serviceConnection == null) {
            throw new IllegalArgumentException("Found null value(s)");
        }

        mServiceConnection = serviceConnection;
        mAdapters = adapters;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Adapter> T getAdapter(Class<T> adapterClass) throws AdapterConnectionException {
        if (adapterClass == null) {
            throw new IllegalArgumentException("The adapterClass is null");
        }

        // Checked before the lookup, so any request on a disconnected connection throws, even for
        // a class with no adapter.
        if (!mServiceConnection.isConnected()) {
            throw new AdapterConnectionException(String.format(
                    "No active connection for ServiceConnection class %s",
                    mServiceConnection.getClass().getSimpleName()));
        }

        // The unchecked cast depends on each map key being the interface its adapter implements;
        // an unknown class returns null with a warning instead of throwing.
        T result = (T) mAdapters.get(adapterClass);

        if (result == null) {
            DebugLogger.warn("ConnectionManager can not provide an Adapter for adapterClass: %s", adapterClass.getName());
        }

        return result;
    }

    @Override
    public void start() {
        if (mServiceConnection != null && !mServiceConnection.isConnected()) {
            try {
                DebugLogger.debug("Service Connection Lifecycle - start(): mServiceConnection.connect(20000)");
                // A ServiceConnectionException here is only logged, so start() returns normally
                // whether or not the connection came up.
                mServiceConnection.connect(TIMEOUT);
            } catch (ServiceConnectionException e) {
                DebugLogger.warn(e);
            }
        } else {
            DebugLogger.debug("Service Connection Lifecycle - start(): mServiceConnection already connected");
        }
    }

    @Override
    public void stop() {
        if (mServiceConnection != null && mServiceConnection.isConnected()) {
            try {
                DebugLogger.debug("Service Connection Lifecycle - stop(): mServiceConnection.disconnect(20000)");
                // As with start(), a failed disconnect is logged and not rethrown.
                mServiceConnection.disconnect(TIMEOUT);
            } catch (ServiceConnectionException e) {
                DebugLogger.warn(e);
            }
        } else {
            DebugLogger.debug("Service Connection Lifecycle - stop(): mServiceConnection not connected");
        }
    }

    @Override
    public void register(ConnectionStateListener listener) {
        mServiceConnection.register(listener);
    }

    @Override
    public void unregister(ConnectionStateListener listener) {
        mServiceConnection.unregister(listener);
    }

}
