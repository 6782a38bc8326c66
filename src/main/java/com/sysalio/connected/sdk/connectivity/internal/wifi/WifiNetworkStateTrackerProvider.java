/*
 * Factory for the trackers that follow Wi-Fi network availability. Callers get the default
 * implementation through the Companion constant.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import com.sysalio.connected.sdk.util.ContextWrapper;

/**
 * Creates the trackers that report the Wi-Fi network's availability.
 */
public interface WifiNetworkStateTrackerProvider {

    Companion Companion = new Companion();

    WifiNetworkStateTracker createWifiNetworkStateTracker(ContextWrapper contextWrapper);

    final class Companion {
        private Companion() {
        }

        public WifiNetworkStateTrackerProvider createProvider() {
            // A new provider is created on every call.
            return new WifiNetworkStateTrackerProviderImpl();
        }
    }
}
