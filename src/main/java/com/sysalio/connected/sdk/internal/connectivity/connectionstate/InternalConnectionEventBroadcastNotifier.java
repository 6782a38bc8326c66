/*
 * Turns each internal connection event into one broadcast intent with a fixed action, so receivers
 * in the process learn of it without a reference to the sender. The event and its extras travel as
 * intent extras, and the base class's sendBroadcast does the sending.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseBroadcastNotifier;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends each internal connection event as a broadcast: the event under {@link #EXTRA_EVENT} and
 * every extra under its own name. {@link InternalConnectionEventAggregator} receives them.
 */
public class InternalConnectionEventBroadcastNotifier extends BaseBroadcastNotifier
        implements InternalConnectionEventNotifier {

    public static final String ACTION_INTERNAL_CONNECTION_EVENT =
            "com.sysalio.connected.sdk.INTERNAL_CONNECTION_EVENT";
    public static final String EXTRA_EVENT = "EXTRA_INTERNAL_CONNECTION_EVENT";

    public InternalConnectionEventBroadcastNotifier(Context context) {
        super(context);
    }

    @Override
    public void sendNotification(final InternalConnectionEvent event,
            final Map<String, Serializable> extras) {
        // The lambda fills the intent that the base class made for the action and hands it back to
        // be sent.
        sendBroadcast(ACTION_INTERNAL_CONNECTION_EVENT, intent -> {
            intent.putExtra(EXTRA_EVENT, event);
            // Null extras send the event alone. An extra whose key equals EXTRA_EVENT would
            // replace the event, because it is put after it.
            if (extras != null) {
                for (Map.Entry<String, Serializable> extra : extras.entrySet()) {
                    intent.putExtra(extra.getKey(), extra.getValue());
                }
            }
            return intent;
        });
    }
}
