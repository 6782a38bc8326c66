/*
 * Delivers internal connection events, which arrive as broadcasts, to the listeners registered for
 * them. start() creates a handler thread and registers the broadcast receiver on its looper, so
 * every broadcast is unpacked and delivered on that one thread in arrival order. stop()
 * unregisters the receiver and ends the thread. Listeners may register before or after start. The
 * listener map has its own lock, separate from the lock that start and stop use.
 */
package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.sysalio.connected.sdk.util.eventaggregator.EventAggregator;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;

import util.log.DebugLogger;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Receives the broadcasts of {@link InternalConnectionEventBroadcastNotifier} while started and
 * hands each event, one after the other on the aggregator's own thread, to the listeners
 * registered for it.
 */
public class InternalConnectionEventAggregator
        implements EventAggregator<InternalConnectionEvent, EventListener<InternalConnectionEvent>> {

    private final Context mContext;

    /**
     * The events each listener receives, in registration order.
     */
    private final Map<EventListener<InternalConnectionEvent>, Set<InternalConnectionEvent>> mListeners =
            new LinkedHashMap<EventListener<InternalConnectionEvent>, Set<InternalConnectionEvent>>();

    /**
     * Non-null exactly while the aggregator is started; start and stop test it so that repeated
     * calls do nothing.
     */
    private HandlerThread mThread;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The event travels as a serializable extra under EXTRA_EVENT; every other extra of
            // the broadcast is copied as it is.
            InternalConnectionEvent event = (InternalConnectionEvent) bundle
                    .getSerializable(InternalConnectionEventBroadcastNotifier.EXTRA_EVENT);
            Map<String, Object> extras = new HashMap<String, Object>();
            for (String key : bundle.keySet()) {
                extras.put(key, bundle.get(key));
            }
            // The event key is removed so listeners get only the other extras, such as the service
            // connection type key that ServiceConnectionStateMachineListener reads.
            extras.remove(InternalConnectionEventBroadcastNotifier.EXTRA_EVENT);
            deliver(event, extras);
        }
    };

    public InternalConnectionEventAggregator(Context context) {
        mContext = context;
    }

    @Override
    public void register(EventListener<InternalConnectionEvent> listener,
            InternalConnectionEvent... events) {
        synchronized (mListeners) {
            // No events means all events. The events are copied into an EnumSet, so later changes
            // to the caller's array have no effect. Registering a listener again replaces its
            // events but keeps its first position in the delivery order.
            mListeners.put(listener, events.length == 0 ? EnumSet.allOf(InternalConnectionEvent.class)
                    : EnumSet.copyOf(Arrays.asList(events)));
        }
    }

    @Override
    public void remove(EventListener<InternalConnectionEvent> listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    @Override
    public synchronized void start() {
        // A second start while running does nothing, so there is only one thread and one receiver
        // registration.
        if (mThread == null) {
            mThread = new HandlerThread("InternalConnectionEventAggregator");
            mThread.start();
            // The handler makes the receiver's onReceive run on the new thread instead of the main
            // thread.
            mContext.registerReceiver(mReceiver, new IntentFilter(
                    InternalConnectionEventBroadcastNotifier.ACTION_INTERNAL_CONNECTION_EVENT),
                    null, new Handler(mThread.getLooper()));
        }
    }

    @Override
    public synchronized void stop() {
        if (mThread != null) {
            // The receiver is unregistered before the thread quits, so no broadcast is scheduled
            // on a looper that has ended.
            mContext.unregisterReceiver(mReceiver);
            mThread.quit();
            mThread = null;
        }
    }

    private void deliver(InternalConnectionEvent event, Map<String, Object> extras) {
        DebugLogger.verbose("deliver(%s, %s)", event, extras);
        Map<EventListener<InternalConnectionEvent>, Set<InternalConnectionEvent>> listeners;
        synchronized (mListeners) {
            // The snapshot is taken under the lock, and listeners run after it is released.
            // Listeners can therefore register or remove listeners from inside onEvent without a
            // ConcurrentModificationException.
            listeners = new LinkedHashMap<EventListener<InternalConnectionEvent>, Set<InternalConnectionEvent>>(mListeners);
        }
        for (Map.Entry<EventListener<InternalConnectionEvent>, Set<InternalConnectionEvent>> entry : listeners.entrySet()) {
            // Each listener receives only the events in its set, in registration order.
            if (entry.getValue().contains(event)) {
                entry.getKey().onEvent(event, extras);
            }
        }
    }
}
