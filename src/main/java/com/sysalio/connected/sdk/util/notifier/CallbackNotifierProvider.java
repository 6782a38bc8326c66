/*
 * Factory methods that pair a CallbackNotifier with its own cached thread pool; the two differ
 * only in the filtered flag.
 */
package com.sysalio.connected.sdk.util.notifier;

import java.util.concurrent.Executors;

/**
 * Creates {@link CallbackNotifier}s.
 */
public final class CallbackNotifierProvider {

    private CallbackNotifierProvider() {
    }

    /**
     * A notifier that calls the listeners registered when a notification is sent, on a cached
     * thread pool.
     */
    public static <T> CallbackNotifier<T> createThreadPoolCallbackNotifier() {
        // Each call makes a new pool, and a cached pool runs overlapping notifications on separate
        // threads, so their order is not kept.
        return new CallbackNotifier<T>(Executors.newCachedThreadPool(), false);
    }

    /**
     * A notifier that calls only the listeners still registered when a notification is delivered,
     * on a cached thread pool.
     */
    public static <T> CallbackNotifier<T> createFilteredThreadPoolCallbackNotifier() {
        return new CallbackNotifier<T>(Executors.newCachedThreadPool(), true);
    }
}
