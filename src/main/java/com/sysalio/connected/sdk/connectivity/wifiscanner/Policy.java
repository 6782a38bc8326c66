/*
 * The intervals, in milliseconds, that DeviceStateReceiver waits between two Wi-Fi scans.
 */
package com.sysalio.connected.sdk.connectivity.wifiscanner;

/**
 * How often the Wi-Fi scanner looks for car networks while the screen is on.
 */
public enum Policy {
    /** Every 10 seconds, for an app the user is looking at. */
    FOREGROUND(10000),
    /** Every minute. */
    BACKGROUND(60000);

    private final long mScanIntervalMillis;

    Policy(long scanIntervalMillis) {
        mScanIntervalMillis = scanIntervalMillis;
    }

    public long getScanIntervalMillis() {
        return mScanIntervalMillis;
    }
}
