/*
 * Encodes coexistence events as the broadcasts that BluetoothCoexEventAggregator and
 * BluetoothCoexClient decode. The action marks them, and EXTRA_EVENT carries the enum's name,
 * which receivers turn back into the event with valueOf.
 */
package com.sysalio.connected.coex.event;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseBroadcastNotifier;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends each event as a broadcast of {@link #ACTION_BLUETOOTH_COEX_EVENT}: the event's name in
 * {@link #EXTRA_EVENT}, each parameter as an extra under its own key.
 */
public class BluetoothCoexEventNotifierImpl extends BaseBroadcastNotifier implements BluetoothCoexEventNotifier {

    public static final String ACTION_BLUETOOTH_COEX_EVENT = "com.sysalio.connected.coex.BLUETOOTH_COEX_EVENT";
    public static final String EXTRA_EVENT = "EXTRA_BLUETOOTH_COEX_EVENT";

    public BluetoothCoexEventNotifierImpl(Context context) {
        super(context);
    }

    @Override
    public void sendNotification(final BluetoothCoexEvent event, final Map<String, Serializable> params) {
        sendBroadcast(ACTION_BLUETOOTH_COEX_EVENT, intent -> {
            intent.putExtra(EXTRA_EVENT, event.name());
            // Each parameter becomes an extra under its own key, after the event name.
            // COMPONENT_COEX_EXTRA is the key the client compares with its component.
            for (Map.Entry<String, Serializable> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            return intent;
        });
    }
}
