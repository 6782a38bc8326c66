/*
 * Hands out new internal connection event aggregators built for a given context. Callers reach a
 * provider through the static Companion, which makes a fresh provider on every call instead of
 * sharing one.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import android.content.Context;

/**
 * Creates the internal connection event aggregators; each delivers on a thread of its own.
 */
public class ThreadPoolEventAggregatorProvider {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public ThreadPoolEventAggregatorProvider createInstance() {
            return new ThreadPoolEventAggregatorProvider();
        }
    }

    /**
     * Each call builds a new aggregator; none is cached here.
     */
    public InternalConnectionEventAggregator createInternalConnectionEventAggregator(Context context) {
        return new InternalConnectionEventAggregator(context);
    }
}
