/*
 * Creates a new WifiNetworkStateTracker on every call, after a Kotlin intrinsic check that fails
 * fast on a null contextWrapper, so each caller owns its own registration flag.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import com.sysalio.connected.sdk.util.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

final class WifiNetworkStateTrackerProviderImpl implements WifiNetworkStateTrackerProvider {
    public WifiNetworkStateTrackerProviderImpl() { }

    @Override
    public WifiNetworkStateTracker createWifiNetworkStateTracker(ContextWrapper contextWrapper) {
        Intrinsics.checkParameterIsNotNull(contextWrapper, "contextWrapper");
        return new WifiNetworkStateTracker(contextWrapper);
    }
}
