/*
 * Holds an SSID and WPA passphrase pair that rejects nulls at construction and compares by value.
 */
package com.sysalio.connected.sdk.connectivity.transport;

import util.log.DebugLogger;

import java.util.Objects;

public class WifiCredentials {
    private final String mSsid;
    private final String mWpa;

    public WifiCredentials(String ssid, String wpa) {
        // Logging runs before the null checks, so a null SSID is first logged as the text "null"
        // and only then rejected.
        DebugLogger.logMessage("Create a WifiCredentials object with ssid: " + ssid);

        if (ssid == null) {
            throw new IllegalArgumentException("SSID cannot be null");
        }

        if (wpa == null) {
            throw new IllegalArgumentException("WPA cannot be null");
        }

        this.mSsid = ssid;
        this.mWpa = wpa;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getWpa() {
        return mWpa;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof lets a subclass instance equal a WifiCredentials with the same SSID and
        // WPA.
        if (!(o instanceof WifiCredentials)) return false;
        WifiCredentials that = (WifiCredentials) o;
        return Objects.equals(getSsid(), that.getSsid()) && Objects.equals(getWpa(), that.getWpa());
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal objects always produce equal
        // hashes.
        return Objects.hash(getSsid(), getWpa());
    }


    @Override
    public String toString() {
        return "WifiCredentials{" +
                "mSsid='" + mSsid + '\'' +
                ", mWpa='" + mWpa + '\'' +
                '}';
    }
}
