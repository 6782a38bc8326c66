/*
 * Routes a context's internal events to an InternalConnectionEventNotifier, and its errors and
 * listener registrations to a GenericCarConnectionNotifier. Subclasses must still supply
 * setConnectionState. The inner InternalConnectionStateListener is created per service connection
 * type and is bound to the enclosing context. Its callbacks therefore reach the same notifier
 * through sendInternalConnectionEvent.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.ConnectionStateListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * Sends the internal connection events of a state machine's context, and tells the car connection
 * listeners its errors.
 */
public abstract class ConnectionContextImpl implements ConnectionContext {

	/**
	 * Receives every internal event, including those raised by InternalConnectionStateListener
	 * instances of this context.
	 */
	protected final InternalConnectionEventNotifier mInternalConnectionEventNotifier;
	/**
	 * Holds the car connection listeners, so registration and error delivery go to the same set.
	 */
	protected final GenericCarConnectionNotifier mCarConnectionNotifier;

	/**
	 * Both notifiers are stored as given; nothing here checks them for null.
	 */
	protected ConnectionContextImpl(InternalConnectionEventNotifier internalConnectionEventNotifier,
			GenericCarConnectionNotifier carConnectionNotifier) {
		mInternalConnectionEventNotifier = internalConnectionEventNotifier;
		mCarConnectionNotifier = carConnectionNotifier;
	}

	@Override
	public void sendInternalConnectionEvent(InternalConnectionEvent event, Map<String, Serializable> extras) {
		mInternalConnectionEventNotifier.sendNotification(event, extras);
	}

	@Override
	public void sendInternalConnectionEvent(InternalConnectionEvent event) {
		// Sends the event with null extras, not an empty map; the notifier must accept a null map.
		sendInternalConnectionEvent(event, null);
	}

	@Override
	public void sendCarConnectionError(CarConnectionError carConnectionError) {
		mCarConnectionNotifier.sendCarConnectionError(carConnectionError);
	}

	@Override
	public void registerCarConnectionListener(CarConnectionListener carConnectionListener) {
		mCarConnectionNotifier.registerListener(carConnectionListener);
	}

	@Override
	public void unregisterCarConnectionListener(CarConnectionListener carConnectionListener) {
		mCarConnectionNotifier.unregisterListener(carConnectionListener);
	}

	/**
	 * Turns the state changes and errors of one service connection into internal connection
	 * events, each with its service connection type under "EXTRA_SERVICE_CONNECTION_TYPE". A failed
	 * TLS handshake goes out as SSL_HANDSHAKE_EXCEPTION without that type, as it concerns the car
	 * connection's certificate.
	 */
	public class InternalConnectionStateListener implements ConnectionStateListener {

		/**
		 * The type is stamped into the extras of every event this listener sends, except
		 * SSL_HANDSHAKE_EXCEPTION.
		 */
		private final ConnectionManagerProvider.ServiceConnectionType mServiceConnectionType;

		public InternalConnectionStateListener(ConnectionManagerProvider.ServiceConnectionType serviceConnectionType) {
			mServiceConnectionType = serviceConnectionType;
		}

		@Override
		public void onConnecting() {
			send(InternalConnectionEvent.SERVICE_CONNECTION_CONNECTING);
		}

		@Override
		public void onConnected() {
			send(InternalConnectionEvent.SERVICE_CONNECTION_CONNECTED);
		}

		@Override
		public void onDisconnecting() {
			send(InternalConnectionEvent.SERVICE_CONNECTION_DISCONNECTING);
		}

		@Override
		public void onDisconnected() {
			send(InternalConnectionEvent.SERVICE_CONNECTION_DISCONNECTED);
		}

		@Override
		public void onConnectionError(Exception e) {
			// Only the exception and its direct cause are inspected. A handshake failure wrapped
			// two levels deep still goes out as ETCH_EXCEPTION.
			if (e instanceof SSLHandshakeException || e.getCause() instanceof SSLHandshakeException) {
				// Calls the outer method directly, so no service connection type is attached to
				// this event.
				sendInternalConnectionEvent(InternalConnectionEvent.SSL_HANDSHAKE_EXCEPTION);
			} else {
				send(InternalConnectionEvent.ETCH_EXCEPTION);
			}
		}

		private void send(InternalConnectionEvent event) {
			// A fresh map is built per event, so no map is shared between notifications.
			Map<String, Serializable> extras = new HashMap<String, Serializable>();
			extras.put("EXTRA_SERVICE_CONNECTION_TYPE", mServiceConnectionType);
			sendInternalConnectionEvent(event, extras);
		}
	}
}
