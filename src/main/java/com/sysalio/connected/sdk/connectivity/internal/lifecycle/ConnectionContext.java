/*
 * Declares the operations that connection states call on their context. Through it a state
 * publishes its connection state as a ConnectionStateWrapper and sends internal connection events,
 * with or without extras. It also reports car connection errors and adds or removes car connection
 * listeners. ConnectionContextImpl forwards the event, error and listener calls to two notifiers
 * and leaves setConnectionState to its subclasses.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;

import java.io.Serializable;
import java.util.Map;

/**
 * What the states of a state machine act on: the connection state shown to the car connection
 * listeners, and the events and errors the states send.
 */
public interface ConnectionContext {

	/**
	 * The connection states a state machine reports.
	 */
	enum ConnectionState {
		CONNECTING,
		CONNECTED,
		WIFI_CONNECTED,
		DISCONNECTED
	}

	/**
	 * Car connection states pass a null reason for CONNECTING, WIFI_CONNECTED and CONNECTED, and a
	 * reason only for DISCONNECTED.
	 */
	void setConnectionState(ConnectionStateWrapper connectionStateWrapper);

	void sendInternalConnectionEvent(InternalConnectionEvent event, Map<String, Serializable> extras);

	void sendInternalConnectionEvent(InternalConnectionEvent event);

	void sendCarConnectionError(CarConnectionError carConnectionError);

	void registerCarConnectionListener(CarConnectionListener carConnectionListener);

	void unregisterCarConnectionListener(CarConnectionListener carConnectionListener);
}
