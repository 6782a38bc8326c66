/*
 * Callback interface through which apps follow the car connection: three calls for its state, plus
 * generic events with extras and errors such as an Etch IDL version mismatch.
 */
package com.sysalio.connected.sdk.connectivity.lifecycle;

import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;

import java.util.Map;

/**
 * Told how the connection to the car goes. The calls come on a thread of the SDK.
 */
public interface CarConnectionListener {

    void onConnecting();

    void onConnected();

    void onDisconnected();

    /**
     * @param extras the event's extras by name, or null.
     */
    void onCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras);

    void onCarConnectionError(CarConnectionError error);
}
