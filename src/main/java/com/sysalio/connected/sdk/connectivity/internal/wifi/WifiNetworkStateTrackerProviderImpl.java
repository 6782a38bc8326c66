package com.sysalio.connected.sdk.connectivity.internal.wifi;

import com.sysalio.connected.sdk.util.ContextWrapper;

import f.g.b.j;

final class WifiNetworkStateTrackerProviderImpl implements WifiNetworkStateTrackerProvider {
    public WifiNetworkStateTrackerProviderImpl() { }

    @Override
    public WifiNetworkStateTracker createWifiNetworkStateTracker(ContextWrapper contextWrapper) {
        j.b(contextWrapper, "contextWrapper");
        // Each call returns a new tracker with its own registration state.
        return new WifiNetworkStateTracker(contextWrapper);
    }
}
