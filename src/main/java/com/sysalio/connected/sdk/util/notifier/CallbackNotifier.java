/*
 * Fans one callback out to every registered listener inside a single executor task, so
 * notifyListeners returns without waiting for any listener.
 */
package com.sysalio.connected.sdk.util.notifier;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Keeps a set of listeners and calls them on an executor, off the caller's thread.
 *
 * @param <T> the listener type.
 */
public class CallbackNotifier<T> {

    /**
     * One call on one listener.
     */
    public interface Callback<T> {
        void call(T listener);
    }

    /**
     * A copy-on-write set: a listener registered twice is kept once, and an iteration sees a fixed
     * snapshot even while others register or unregister.
     */
    private final Set<T> mListeners = new CopyOnWriteArraySet<T>();

    private final Executor mExecutor;

    /**
     * Whether a notification skips the listeners that were unregistered before it was delivered.
     */
    private final boolean mFiltered;

    /**
     * @param executor runs the notifications.
     * @param filtered true to deliver a notification only to the listeners registered when it is
     *                 delivered, false to deliver it to those registered when it was sent.
     */
    public CallbackNotifier(Executor executor, boolean filtered) {
        mExecutor = executor;
        mFiltered = filtered;
    }

    public void register(T listener) {
        mListeners.add(listener);
    }

    public void unregister(T listener) {
        mListeners.remove(listener);
    }

    /**
     * Calls the callback on each listener, on the executor.
     */
    public void notifyListeners(final Callback<T> callback) {
        // When filtered, the live set is iterated inside the task, so its snapshot is taken when
        // the task runs; otherwise the copy is made now. Example: a listener B registered after
        // this call but before delivery is called only when filtered.
        final Iterable<T> listeners = mFiltered ? mListeners : new ArrayList<T>(mListeners);
        mExecutor.execute(() -> {
            for (T listener : listeners) {
                callback.call(listener);
            }
        });
    }
}
