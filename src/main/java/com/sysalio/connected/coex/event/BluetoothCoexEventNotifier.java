package com.sysalio.connected.coex.event;

import java.io.Serializable;
import java.util.Map;

/**
 * Notifies the coexistence client of {@link BluetoothCoexEvent}s.
 */
public interface BluetoothCoexEventNotifier {

    /**
     * @param event
     *            the event
     * @param params
     *            its parameters, such as "COMPONENT_COEX_EXTRA" (the component it concerns)
     */
    void sendNotification(BluetoothCoexEvent event, Map<String, Serializable> params);
}
