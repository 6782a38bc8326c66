/*
 * Runs a repeating Wi-Fi scan on the main thread while a policy is set and the screen is on.
 * setPolicyBasedOnUser starts the chain, and the scan task reposts itself after the policy's
 * interval. Screen off cancels the chain and screen on starts it again. stopScanning ends it by
 * clearing the policy, which also keeps later screen-on broadcasts from restarting it.
 */
package com.sysalio.connected.sdk.connectivity.wifiscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.sysalio.connected.sdk.util.IntentFilterWrapper;

import util.log.DebugLogger;

/**
 * The Wi-Fi scanner: starts a Wi-Fi scan at the interval of its policy while the screen is on.
 * The scan results reach the Wi-Fi broadcast receiver, which reports the car networks in range.
 */
public class DeviceStateReceiver extends BroadcastReceiver {

    private final Context mContext;
    /**
     * The handler is bound to the main looper, so the scan task and its reposts all run on the
     * main thread, one at a time.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Policy mPolicy;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DebugLogger.debug("Wi-Fi scan started: %b", wifiManager.startScan());
            // Reposting itself keeps the chain going; with FOREGROUND the next scan comes 10000 ms
            // later.
            mHandler.postDelayed(this, mPolicy.getScanIntervalMillis());
        }
    };

    public DeviceStateReceiver(Context context) {
        mContext = context;
    }

    public IntentFilterWrapper getIntentFilter() {
        IntentFilterWrapper intentFilter = new IntentFilterWrapper(new IntentFilter());
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        return intentFilter;
    }

    /**
     * Scans now and then at the policy's interval, until the screen goes off or scanning stops.
     */
    public void setPolicyBasedOnUser(Policy policy) {
        mPolicy = policy;
        // Removing any pending run first keeps only one chain alive when the policy changes.
        mHandler.removeCallbacks(mScan);
        mHandler.post(mScan);
    }

    public void stopScanning() {
        mPolicy = null;
        mHandler.removeCallbacks(mScan);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast cancels the pending scan. Only screen on with a policy set starts a new
        // chain, so screen off leaves scanning paused.
        mHandler.removeCallbacks(mScan);
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && mPolicy != null) {
            mHandler.post(mScan);
        }
    }
}
