/*
 * Fans each connection change out two ways. A broadcast is sent at once on the caller's thread.
 * Then a snapshot of the listeners is called on a SerialExecutor over the given ExecutorService.
 * Every public send method funnels into send, which takes a broadcast name, an optional
 * extra-adding step and a per-listener call. Listener registration and the snapshot share the lock
 * on mListeners.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Intent;

import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.util.SerialExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Tells the registered car connection listeners, on the executor and in the order sent, that the
 * connection is connecting, connected or disconnected, and its events and errors. Each of these also goes out
 * as a broadcast: {@link #ACTION_CAR_CONNECTION} with its name under {@link #EXTRA_CAR_CONNECTION},
 * the disconnect reason under {@link #EXTRA_REASON} and the serializable extras of an event.
 */
public class GenericCarConnectionNotifier {

	/**
	 * Every notification uses this one action, so receivers tell the kinds apart by
	 * EXTRA_CAR_CONNECTION.
	 */
	public static final String ACTION_CAR_CONNECTION = "com.sysalio.connected.sdk.CAR_CONNECTION";
	public static final String EXTRA_CAR_CONNECTION = "EXTRA_CAR_CONNECTION";
	public static final String EXTRA_REASON = "EXTRA_REASON";

	/**
	 * Carries the per-kind listener method into send, so one dispatch loop serves all kinds.
	 */
	private interface ListenerCall {
		void call(CarConnectionListener listener);
	}

	/**
	 * Serial, so listener calls from successive sends do not overlap or reorder, even on a
	 * multi-threaded pool.
	 */
	private final Executor mExecutor;
	private final BaseBroadcastNotifier mBroadcastNotifier;
	/**
	 * A HashSet: registering a listener twice keeps one entry, and the order listeners are called
	 * in is not defined.
	 */
	private final Set<CarConnectionListener> mListeners = new HashSet<CarConnectionListener>();

	public GenericCarConnectionNotifier(ExecutorService executorService, BaseBroadcastNotifier broadcastNotifier) {
		mExecutor = new SerialExecutor(executorService);
		mBroadcastNotifier = broadcastNotifier;
	}

	public void registerListener(CarConnectionListener listener) {
		synchronized (mListeners) {
			mListeners.add(listener);
		}
	}

	public void unregisterListener(CarConnectionListener listener) {
		synchronized (mListeners) {
			mListeners.remove(listener);
		}
	}

	public void sendConnecting() {
		send("CONNECTING", null, CarConnectionListener::onConnecting);
	}

	public void sendConnected() {
		send("CONNECTED", null, CarConnectionListener::onConnected);
	}

	public void sendDisconnected(final ConnectionStateChangeReason reason) {
		// The reason is put as a Serializable enum extra; listeners get it through
		// onDisconnected's parameter.
		send("DISCONNECTED", intent -> intent.putExtra(EXTRA_REASON, reason), CarConnectionListener::onDisconnected);
	}

	/**
	 * @param extras the event's extras, or null.
	 */
	public void sendCarConnectionEvent(final CarConnectionEvent event, final Map<String, Object> extras) {
		// The broadcast name is the event's enum name, for example "WIFI_DISABLED" for
		// CarConnectionEvent.WIFI_DISABLED.
		send(event.name(), intent -> {
			if (extras != null) {
				for (Map.Entry<String, Object> extra : extras.entrySet()) {
					// Values that are not Serializable are silently left out of the broadcast,
					// while listeners still receive the full extras map.
					if (extra.getValue() instanceof Serializable) {
						intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
					}
				}
			}
			return intent;
		}, listener -> listener.onCarConnectionEvent(event, extras));
	}

	public void sendCarConnectionError(final CarConnectionError error) {
		// Named after the error's type, so errors share the broadcast action with state changes
		// and events.
		send(error.getError().name(), null, listener -> listener.onCarConnectionError(error));
	}

	/**
	 * The listeners are those registered at the time of the call.
	 */
	private void send(final String name, final AddExtraAction addExtraAction, final ListenerCall call) {
		// The broadcast goes out before the listeners are even queued, so receivers may learn of a
		// change before listeners do.
		mBroadcastNotifier.sendBroadcast(ACTION_CAR_CONNECTION, intent -> {
			Intent result = intent.putExtra(EXTRA_CAR_CONNECTION, name);
			// A null action, as sent by sendConnecting, sendConnected and sendCarConnectionError,
			// leaves only the name extra.
			return addExtraAction != null ? addExtraAction.addExtras(result) : result;
		});
		final List<CarConnectionListener> listeners;
		synchronized (mListeners) {
			// Copying under the lock lets listeners register or unregister during dispatch without
			// a ConcurrentModificationException. Such changes affect only later sends.
			listeners = new ArrayList<CarConnectionListener>(mListeners);
		}
		// If a listener throws, the remaining listeners of this send are not called.
		mExecutor.execute(() -> {
			for (CarConnectionListener listener : listeners) {
				call.call(listener);
			}
		});
	}
}
