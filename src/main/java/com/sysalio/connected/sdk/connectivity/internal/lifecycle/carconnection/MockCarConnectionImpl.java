/*
 * Implements CarConnection by forwarding start, stop and adapter lookup to a ConnectionManager and
 * turning its state callbacks into CarConnectionListener calls. A private wrapper registered at
 * construction relays connecting, connected and disconnected to each registered listener, and
 * reports connection errors as disconnections. Two monitors are used: mLock serialises start and
 * stop, while the listener set guards its own changes and each notification pass. The Wifi and
 * scanner methods do nothing.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnection;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.wifiscanner.Policy;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionStateListener;

import util.log.DebugLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * A mock car connection that delegates to a {@link ConnectionManager} and offers no Wifi handling.
 */
public class MockCarConnectionImpl implements CarConnection {

    private final ConnectionManager mConnectionManager;
    /**
     * Serialises start and stop calls on the manager; adapter lookup does not take it.
     */
    private final Object mLock = new Object();

    /**
     * A set, so a listener registered twice is notified only once.
     */
    private final Set<CarConnectionListener> mCarConnectionListeners = new HashSet<CarConnectionListener>();

    /**
     * Create the Mock Implementation.
     *
     * @param connectionManager The {@link com.sysalio.connected.sdk.remoting.ConnectionManager} that is started,
     *            stopped and asked for adapters.
     */
    public MockCarConnectionImpl(ConnectionManager connectionManager) {
        mConnectionManager = connectionManager;
        // The wrapper is registered once here, so listeners added later simply join the set it
        // iterates.
        mConnectionManager.register(new ConnectionStateWrapper());
    }

    @Override
    public void registerCarConnectionListener(CarConnectionListener listener) {
        synchronized (mCarConnectionListeners) {
            mCarConnectionListeners.add(listener);
        }
    }

    @Override
    public void unregisterCarConnectionListener(CarConnectionListener listener) {
        synchronized (mCarConnectionListeners) {
            mCarConnectionListeners.remove(listener);
        }
    }

    @Override
    public void start() {
        synchronized (mLock) {
            mConnectionManager.start();
        }
    }

    @Override
    public void start(CarConnectionListener... carConnectionListeners) {
        synchronized (mLock) {
            for (final CarConnectionListener listener : carConnectionListeners) {
                // Removing then adding leaves each given listener in the set exactly once, whether
                // or not it was already registered.
                unregisterCarConnectionListener(listener);
                registerCarConnectionListener(listener);
            }

        }
        // Called after the lock is released; start() takes mLock again itself.
        start();
    }

    @Override
    public <T extends Adapter> T getAdapter(Class<T> adapterInterface) throws AdapterConnectionException {
        return mConnectionManager.getAdapter(adapterInterface);
    }

    @Override
    public void stop() {
        synchronized (mLock) {
            mConnectionManager.stop();
        }
    }

    @Override
    public void enableWifi() {
        // Not implemented for mock
    }

    @Override
    public void forceWifiConnect(String ssid) {
        // Not implemented for mock
    }

    @Override
    public void setWifiCredentials(String ssid, String wpa2key) {
        // Not implemented for mock
    }

    @Override
    public void startWifiScanner(Policy policy) {
        // Not implemented for mock
    }

    @Override
    public void stopWifiScanner() {
        // Not implemented for mock

    }

    private class ConnectionStateWrapper implements ConnectionStateListener {

        @Override
        public void onConnecting() {
            // Notification runs while holding the set's monitor, so register and unregister calls
            // from other threads wait until every listener has been told.
            synchronized (mCarConnectionListeners) {
                for (CarConnectionListener listener : mCarConnectionListeners) {
                    listener.onConnecting();
                }
            }
        }

        @Override
        public void onConnected() {
            synchronized (mCarConnectionListeners) {
                for (CarConnectionListener listener : mCarConnectionListeners) {
                    listener.onConnected();
                }
            }
        }

        /**
         * No listener call is made for disconnecting; listeners receive only connecting, connected
         * and disconnected from this wrapper.
         */
        @Override
        public void onDisconnecting() {
            // Nothing to do here
        }

        @Override
        public void onDisconnected() {
            synchronized (mCarConnectionListeners) {
                for (CarConnectionListener listener : mCarConnectionListeners) {
                    listener.onDisconnected();
                }
            }
        }

        @Override
        public void onConnectionError(Exception t) {
            // The error is only logged; listeners receive a plain onDisconnected with no exception
            // details.
            DebugLogger.error(t);
            onDisconnected();
        }

    }
}
