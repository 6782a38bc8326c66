/*
 * Holds one IntentFilter so that actions can be added to it before ContextWrapper registers it.
 */
package com.sysalio.connected.sdk.util;

import android.content.IntentFilter;

/**
 * Wraps Android's {@link IntentFilter}, which receivers hand to {@link ContextWrapper#registerReceiver}.
 */
public class IntentFilterWrapper {

    private final IntentFilter mIntentFilter;

    public IntentFilterWrapper(IntentFilter intentFilter) {
        mIntentFilter = intentFilter;
    }

    public void addAction(String action) {
        // Changes the wrapped filter itself, the same object getIntentFilter hands out.
        mIntentFilter.addAction(action);
    }

    public IntentFilter getIntentFilter() {
        return mIntentFilter;
    }
}
