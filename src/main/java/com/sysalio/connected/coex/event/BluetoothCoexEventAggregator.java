/*
 * Turns coexistence broadcasts back into typed events for listeners that each registered for a set
 * of events. register stores the listener's set in mEvents and adds the listener to the
 * CallbackNotifier; start and stop register and unregister the broadcast receiver. On each
 * broadcast, the receiver rebuilds the event from EXTRA_EVENT and copies the remaining extras into
 * a map. It then has the notifier visit its listeners, calling only those whose set holds the
 * event.
 */
package com.sysalio.connected.coex.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sysalio.connected.sdk.util.eventaggregator.EventAggregator;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifier;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the broadcasts of {@link BluetoothCoexEventNotifierImpl} while started and hands each
 * event, through the callback notifier, to the listeners registered for it.
 */
public class BluetoothCoexEventAggregator
        implements EventAggregator<BluetoothCoexEvent, EventListener<BluetoothCoexEvent>> {

    private final CallbackNotifier<EventListener<BluetoothCoexEvent>> mCallbackNotifier;
    private final Context mContext;

    /**
     * The events each listener receives.
     */
    private final Map<EventListener<BluetoothCoexEvent>, Set<BluetoothCoexEvent>> mEvents =
            new ConcurrentHashMap<EventListener<BluetoothCoexEvent>, Set<BluetoothCoexEvent>>();

    /**
     * Guarded by the synchronized start and stop, which keep both idempotent, so the receiver is
     * never registered twice or unregistered while not registered.
     */
    private boolean mIsStarted;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final BluetoothCoexEvent event = BluetoothCoexEvent.valueOf(
                    intent.getStringExtra(BluetoothCoexEventNotifierImpl.EXTRA_EVENT));
            Bundle bundle = intent.getExtras();
            // The map holds every extra except the event name, for example COMPONENT_COEX_EXTRA.
            // It is built once per broadcast and shared by all the listeners called for it.
            final Map<String, Object> extras = new HashMap<String, Object>();
            for (String key : bundle.keySet()) {
                extras.put(key, bundle.get(key));
            }
            extras.remove(BluetoothCoexEventNotifierImpl.EXTRA_EVENT);
            mCallbackNotifier.notifyListeners(listener -> {
                Set<BluetoothCoexEvent> events = mEvents.get(listener);
                // A listener the notifier still visits but whose set is already gone from mEvents
                // gets null here and is skipped.
                if (events != null && events.contains(event)) {
                    listener.onEvent(event, extras);
                }
            });
        }
    };

    public BluetoothCoexEventAggregator(CallbackNotifier<EventListener<BluetoothCoexEvent>> callbackNotifier,
            Context context) {
        mCallbackNotifier = callbackNotifier;
        mContext = context;
    }

    @Override
    public void register(EventListener<BluetoothCoexEvent> listener, BluetoothCoexEvent... events) {
        // EnumSet.copyOf throws on an empty collection, so a call with no events takes the
        // all-events branch. Registering the same listener again replaces its set rather than
        // adding to it.
        mEvents.put(listener, events.length == 0 ? EnumSet.allOf(BluetoothCoexEvent.class)
                : EnumSet.copyOf(Arrays.asList(events)));
        // The set is stored before the listener is handed to the notifier, so a visit never finds
        // a registered listener without its set.
        mCallbackNotifier.register(listener);
    }

    @Override
    public void remove(EventListener<BluetoothCoexEvent> listener) {
        mCallbackNotifier.unregister(listener);
        mEvents.remove(listener);
    }

    @Override
    public synchronized void start() {
        if (!mIsStarted) {
            mContext.registerReceiver(mReceiver,
                    new IntentFilter(BluetoothCoexEventNotifierImpl.ACTION_BLUETOOTH_COEX_EVENT));
            mIsStarted = true;
        }
    }

    @Override
    public synchronized void stop() {
        if (mIsStarted) {
            mContext.unregisterReceiver(mReceiver);
            mIsStarted = false;
        }
    }
}
