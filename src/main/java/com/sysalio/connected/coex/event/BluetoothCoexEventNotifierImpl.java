package com.sysalio.connected.coex.event;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends each event as a broadcast of {@link #ACTION_BLUETOOTH_COEX_EVENT}: the event's name in
 * {@link #EXTRA_EVENT}, each parameter as an extra under its own key.
 */
public class BluetoothCoexEventNotifierImpl implements BluetoothCoexEventNotifier {

    public static final String ACTION_BLUETOOTH_COEX_EVENT = "com.sysalio.connected.coex.BLUETOOTH_COEX_EVENT";
    public static final String EXTRA_EVENT = "EXTRA_BLUETOOTH_COEX_EVENT";

    private final Context mContext;

    public BluetoothCoexEventNotifierImpl(Context context) {
        mContext = context;
    }

    @Override
    public void sendNotification(BluetoothCoexEvent event, Map<String, Serializable> params) {
        Intent intent = new Intent(ACTION_BLUETOOTH_COEX_EVENT).putExtra(EXTRA_EVENT, event.name());
        for (Map.Entry<String, Serializable> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        mContext.sendBroadcast(intent);
    }
}
