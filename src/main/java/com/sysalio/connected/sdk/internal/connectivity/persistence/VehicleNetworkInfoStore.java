package com.sysalio.connected.sdk.internal.connectivity.persistence;

import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;

import java.util.List;

/**
 * Provides access to stored information about known vehicles. Can be thought of as a list of
 * VehicleNetworkInfo objects which all share unique vins.
 */
public interface VehicleNetworkInfoStore {

    /**
     * @return The vin that was saved with the most recent {@link #save(VehicleNetworkInfo)} operation.
     */
    String getLastConnectedVin();

    /**
     * Store a vni in the persistence, replacing a previous entry with the same VIN.
     */
    void save(VehicleNetworkInfo vni);

    /**
     * @return True if this store contains vehicle network info for the given vin.
     */
    boolean hasVIN(String vin);

    /**
     * @return All VNI objects known by this store.
     */
    List<VehicleNetworkInfo> getAll();

    /**
     * Deletes all vnis with a matching vin.
     */
    void delete(String vin);

    /**
     * Deletes all vnis with a matching ssid.
     */
    void deleteBySsid(String ssid);

    /**
     * @return the vehicle network info for the provided vin.
     */
    VehicleNetworkInfo getByVIN(String vin);

    /**
     * @return Any vehicle network info in this store with the given SSID or null if the ssid is unknown.
     */
    VehicleNetworkInfo getBySSID(String ssid);
}
