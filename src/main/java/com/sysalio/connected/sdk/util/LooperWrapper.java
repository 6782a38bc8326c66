/*
 * Turns the calling thread into a looper thread; prepare() must run before loop() on that same
 * thread.
 */
package com.sysalio.connected.sdk.util;

import android.os.Looper;

/**
 * Gives the calling thread a {@link Looper} and runs it.
 */
public class LooperWrapper {

    /**
     * Prepares a looper for the calling thread.
     */
    public void prepare() {
        // Android throws when this thread already has a looper.
        Looper.prepare();
    }

    /**
     * Runs the calling thread's looper; returns when it quits.
     */
    public void loop() {
        Looper.loop();
    }
}
