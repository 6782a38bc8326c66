/*
 * Wraps an etch RemoteBase as a ServiceConnection, turning its start and stop into
 * connection-state notifications and a local connected flag. connect() does nothing while the flag
 * is set, whereas disconnect() always runs and always ends by reporting DISCONNECTED. Clients
 * register to share the connection, and releasing the last one disconnects it if it is still
 * connected. Listener registration is delegated to the notifier given at construction.
 */
package com.sysalio.connected.sdk.internal.remoting;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ConnectionState;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ConnectionStateNotifier;
import com.sysalio.connected.sdk.remoting.ConnectionStateListener;
import com.sysalio.connected.sdk.remoting.ServiceConnectionException;

import util.log.DebugLogger;

import java.util.HashSet;
import java.util.Set;

import org.apache.etch.bindings.java.support.RemoteBase;

/**
 * ServiceConnection based on etch implementation. It manages wrapper-methods
 * for simple handling
 */
public class EtchServiceConnection implements ServiceConnection {

    /**
     * {code Integer} to be used as timeout argument within the {@link #disconnect(int)} method call.
     */
    private static final int DISCONNECT_TIMEOUT = 5000;

    /**
     * The client server connection
     */
    private RemoteBase mRemoteServer;

	/**
	 * Flag to indicate if a connection exists.
	 */
	private boolean mIsConnected = false;

    /**
     * Notifier to call with updates regarding the current connectionState.
     */
    private ConnectionStateNotifier mConnectionStateNotifier;

    /**
     * The set of clients that currently own this connection.
     */
    private Set<ServiceConnectionClient> mClients = new HashSet<ServiceConnectionClient>();

    public EtchServiceConnection(ConnectionStateNotifier connectionStateNotifier,
                                 RemoteBase remoteServer) {
        mRemoteServer = remoteServer;
        mConnectionStateNotifier = connectionStateNotifier;
    }

    @Override
    public void connect(int timeoutMillis) throws ServiceConnectionException {
        if (!mIsConnected) {
            try {
                // CONNECTING is announced before the blocking start, so listeners see it even when
                // the start then fails.
                mConnectionStateNotifier.notifyStateChanged(ConnectionState.CONNECTING);
                mRemoteServer._startAndWaitUp(timeoutMillis);
            } catch (Exception e) {
                // On failure listeners get the error followed by DISCONNECTED, and the caller gets
                // a ServiceConnectionException carrying only the original message.
                mConnectionStateNotifier.notifyConnectionError(e);
                mConnectionStateNotifier.notifyStateChanged(ConnectionState.DISCONNECTED);
                mIsConnected = false;
                throw new ServiceConnectionException(e.getMessage());
            }
            DebugLogger.debug("EtchService %s - CONNECTED", getClass().getSimpleName());
            // The flag is set only after the remote side reports up, so isConnected() stays false
            // for the whole wait.
            mIsConnected = true;
            mConnectionStateNotifier.notifyStateChanged(ConnectionState.CONNECTED);
        }
    }

	@Override
	public void disconnect(int timeoutMillis) throws ServiceConnectionException {
		try {
			mConnectionStateNotifier.notifyStateChanged(ConnectionState.DISCONNECTING);
			mRemoteServer._stopAndWaitDown(timeoutMillis);
		} catch (Exception e) {
            mConnectionStateNotifier.notifyConnectionError(e);
            throw new ServiceConnectionException(e.getMessage());
		} finally {
            // The finally block runs on success and on failure, so the flag is cleared and
            // DISCONNECTED sent even when stopping throws; on failure listeners receive the error
            // before DISCONNECTED.
            DebugLogger.debug("EtcService %s - DISCONNECTED", getClass().getSimpleName());
			mIsConnected = false;
			mConnectionStateNotifier.notifyStateChanged(ConnectionState.DISCONNECTED);
		}
    }

	@Override
	public boolean isConnected() {
		return mIsConnected;
	}

    @Override
    public void registerClient(ServiceConnectionClient client) {
        // Null clients are ignored, and the HashSet counts a client registered twice only once.
        if (client != null) {
            mClients.add(client);
        }
    }

    @Override
    public void releaseClient(ServiceConnectionClient client) {
        if (client != null) {
            mClients.remove(client);

            // Example: with two registered clients, the first release leaves one in the set; the
            // second empties it and triggers a disconnect with the 5000 ms timeout, whose failure
            // is only logged.
            if (mClients.size() == 0 && isConnected()) {
                try {
                    disconnect(DISCONNECT_TIMEOUT);
                } catch (ServiceConnectionException e) {
                    DebugLogger.debug(e);
                }
            }
        }
    }

    @Override
    public void register(ConnectionStateListener l) {
        mConnectionStateNotifier.register(l);
    }

    @Override
    public void unregister(ConnectionStateListener l) {
        mConnectionStateNotifier.unregister(l);
    }


    /**
     * Could be overridden by subclasses to handle runtime exceptions differently.
     * By default the error is passed to the connection state notifier.
     */
    protected void handleRuntimeException(RuntimeException e) {
        // Reports the exception as a connection error without touching the connected flag or
        // sending a state change.
        mConnectionStateNotifier.notifyConnectionError(e);
    }

}
