/*
 * Implements ConnectionStateNotifier by turning each state or error into one task on a
 * SerialExecutor built around the given executor. That task calls every registered listener.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import com.sysalio.connected.sdk.remoting.ConnectionStateListener;
import com.sysalio.connected.sdk.util.SerialExecutor;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Calls the listeners on the given executor, one notification after the other in the order they
 * were sent.
 */
public class GenericConnectionStateNotifier implements ConnectionStateNotifier {

    /**
     * Each notification iterates a snapshot of this copy-on-write set, so listeners registered or
     * removed during a notification take effect from the next one. Registering the same listener
     * twice keeps one entry.
     */
    private final Set<ConnectionStateListener> mListeners = new CopyOnWriteArraySet<ConnectionStateListener>();

    private final Executor mExecutor;

    public GenericConnectionStateNotifier(Executor executor) {
        mExecutor = new SerialExecutor(executor);
    }

    @Override
    public void notifyStateChanged(final ConnectionState state) {
        // The state is captured in the task when it is sent, so each listener receives every state
        // in turn, even when later states follow quickly.
        mExecutor.execute(() -> {
            for (ConnectionStateListener listener : mListeners) {
                switch (state) {
                    case CONNECTING:
                        listener.onConnecting();
                        break;
                    case CONNECTED:
                        listener.onConnected();
                        break;
                    case DISCONNECTING:
                        listener.onDisconnecting();
                        break;
                    // DISCONNECTED, and any state not named above, ends in onDisconnected.
                    default:
                        listener.onDisconnected();
                        break;
                }
            }
        });
    }

    @Override
    public void notifyConnectionError(final Exception e) {
        mExecutor.execute(() -> {
            for (ConnectionStateListener listener : mListeners) {
                listener.onConnectionError(e);
            }
        });
    }

    @Override
    public void register(ConnectionStateListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregister(ConnectionStateListener listener) {
        mListeners.remove(listener);
    }
}
