/*
 * A single source for the app's RxJava schedulers, so streams pick the io or the main thread in
 * one place.
 */
package de.torvatec.connected.lib.common.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's streams run on.
 */
public class SchedulerProvider {

    /**
     * Built once per provider; each scheduled task is posted to a Handler on the main looper.
     */
    private final Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public Scheduler io() {
        return Schedulers.io();
    }

    /** Runs work on Android's main looper. */
    public Scheduler mainThread() {
        return mainThread;
    }
}
