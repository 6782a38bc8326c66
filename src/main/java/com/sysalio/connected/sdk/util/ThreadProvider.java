/*
 * Hands out new threads that are not yet started; the caller starts them.
 */
package com.sysalio.connected.sdk.util;

/**
 * Creates the threads that the SDK starts.
 */
public class ThreadProvider {

    /**
     * @return a new thread, not yet started, that runs the runnable
     */
    public Thread createThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
