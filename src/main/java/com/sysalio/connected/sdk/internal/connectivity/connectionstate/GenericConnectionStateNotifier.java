package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import com.sysalio.connected.sdk.remoting.ConnectionStateListener;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Calls the listeners on the given executor, one notification after the other in the order they
 * were sent.
 */
public class GenericConnectionStateNotifier implements ConnectionStateNotifier {

    private final Set<ConnectionStateListener> mListeners = new CopyOnWriteArraySet<ConnectionStateListener>();

    private final Executor mExecutor;

    /**
     * The notifications not yet delivered.
     */
    private final Queue<Runnable> mPending = new ArrayDeque<Runnable>();

    /**
     * Whether a task on the executor is delivering mPending.
     */
    private boolean mDelivering;

    public GenericConnectionStateNotifier(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public void notifyStateChanged(final ConnectionState state) {
        post(() -> {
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
                    default:
                        listener.onDisconnected();
                        break;
                }
            }
        });
    }

    @Override
    public void notifyConnectionError(final Exception e) {
        post(() -> {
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

    private synchronized void post(Runnable notification) {
        mPending.add(notification);
        if (!mDelivering) {
            mDelivering = true;
            mExecutor.execute(this::deliver);
        }
    }

    private void deliver() {
        while (true) {
            Runnable notification;
            synchronized (this) {
                notification = mPending.poll();
                if (notification == null) {
                    mDelivering = false;
                    return;
                }
            }
            notification.run();
        }
    }
}
