/*
 * Runs tasks one at a time on top of another executor; the lock on this object guards mPending and
 * mRunning together.
 */
package com.sysalio.connected.sdk.util;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Runs the tasks on the given executor, one after the other in the order they were given.
 */
public class SerialExecutor implements Executor {

    private final Executor mExecutor;

    /**
     * The tasks not run yet.
     */
    private final Queue<Runnable> mPending = new ArrayDeque<Runnable>();

    /**
     * Whether a task on the executor is running mPending.
     */
    private boolean mRunning;

    public SerialExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        mPending.add(task);
        if (!mRunning) {
            mRunning = true;
            mExecutor.execute(this::runPending);
        }
    }

    private void runPending() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = mPending.poll();
                // Clearing mRunning under the same lock as the empty poll means a concurrent
                // execute either finds mRunning true, so its task is polled here, or finds it
                // false and starts a new drain; no task is left waiting.
                if (task == null) {
                    mRunning = false;
                    return;
                }
            }
            // Runs outside the lock so that execute never waits for a task to finish.
            task.run();
        }
    }
}
