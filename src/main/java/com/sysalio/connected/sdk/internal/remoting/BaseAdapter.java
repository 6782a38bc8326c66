/*
 * Holds the service connection an adapter calls through. mServiceConnection stays null until
 * setServiceConnection runs, so that call must come before any adapter method uses the connection.
 */
package com.sysalio.connected.sdk.internal.remoting;

import com.sysalio.connected.sdk.remoting.Adapter;

/**
 * Base of the adapters that work over a service connection.
 *
 * @param <T> the type of the service connection.
 */
public abstract class BaseAdapter<T extends ServiceConnection> implements Adapter {

    /**
     * The connection this adapter works over.
     */
    protected T mServiceConnection;

    public void setServiceConnection(T serviceConnection) {
        mServiceConnection = serviceConnection;
    }
}
