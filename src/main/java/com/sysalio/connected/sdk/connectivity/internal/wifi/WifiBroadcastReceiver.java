package com.sysalio.connected.sdk.connectivity.internal.wifi;

import android.content.BroadcastReceiver;

import com.sysalio.connected.sdk.util.IntentFilterWrapper;

/**
 * Receives the system's Wi-Fi broadcasts and turns them into internal connection events.
 */
public abstract class WifiBroadcastReceiver extends BroadcastReceiver {

    /**
     * @return the filter for the broadcasts this receiver handles.
     */
    public abstract IntentFilterWrapper getIntentFilter();
}
