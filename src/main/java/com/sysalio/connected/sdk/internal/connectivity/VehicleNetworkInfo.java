/*
 * A mutable holder for one vehicle's Wi-Fi credentials, keyed by the vehicle's VIN.
 */
package com.sysalio.connected.sdk.internal.connectivity;

/**
 * The Wi-Fi network (SSID and password) of one vehicle, identified by its VIN.
 */
public class VehicleNetworkInfo {

    private String mVin;
    private String mSsid;
    private String mPassword;

    /**
     * Leaves all fields null until the setters are called.
     */
    public VehicleNetworkInfo() {
    }

    public VehicleNetworkInfo(String vin, String ssid, String password) {
        mVin = vin;
        mSsid = ssid;
        mPassword = password;
    }

    public String getVin() {
        return mVin;
    }

    public void setVin(String vin) {
        mVin = vin;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /** The password is left out, as it is never written to the log. */
    @Override
    public String toString() {
        // For example, VIN V1 and SSID car give VehicleNetworkInfo{vin='V1', ssid='car'}.
        return "VehicleNetworkInfo{vin='" + mVin + "', ssid='" + mSsid + "'}";
    }
}
