/*
 * Holds a single WifiBroadcastReceiverImpl created at class load and hands it out through the
 * static Companion, so every caller gets the same receiver instance.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

/**
 * Provides the shared {@link WifiBroadcastReceiver} instance.
 */
public final class WifiBroadcastReceiverProvider {

    private static final WifiBroadcastReceiver wifiBroadcastReceiver = new WifiBroadcastReceiverImpl();

    public static final class Companion {
        private Companion() { }

        public WifiBroadcastReceiver getWifiBroadcastReceiver() {
            return wifiBroadcastReceiver;
        }
    }

    public static final Companion Companion = new Companion();
}
