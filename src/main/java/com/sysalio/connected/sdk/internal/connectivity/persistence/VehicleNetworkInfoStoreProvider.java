/*
 * Creates a database-backed store on the first request and returns that same instance on every
 * later request.
 */
package com.sysalio.connected.sdk.internal.connectivity.persistence;

import android.content.Context;

/**
 * Provides the one {@link VehicleNetworkInfoStore} of the process, so that the last connected VIN
 * it keeps in memory is seen by every user.
 */
public final class VehicleNetworkInfoStoreProvider {

    private static VehicleNetworkInfoStore sStore;

    private VehicleNetworkInfoStoreProvider() {
    }

    /**
     * Synchronized so that two first callers cannot both create a store. Only the first call's
     * context is used; later contexts are ignored.
     */
    public static synchronized VehicleNetworkInfoStore getVehicleNetworkStore(Context context) {
        if (sStore == null) {
            sStore = new VehicleNetworkInfoDBStore(context);
        }
        return sStore;
    }
}
