package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends internal connection events.
 */
public interface InternalConnectionEventNotifier {

    /**
     * @param extras the event's extras by name, or null.
     */
    void sendNotification(InternalConnectionEvent event, Map<String, Serializable> extras);
}
