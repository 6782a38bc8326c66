package com.sysalio.connected.sdk.util.eventaggregator;

import java.util.Map;

/**
 * Receives the events an {@link EventAggregator} delivers.
 *
 * @param <E> the event type.
 */
public interface EventListener<E> {

    /**
     * @param event  the event.
     * @param extras the event's extras by name; empty when it has none, never null.
     */
    void onEvent(E event, Map<String, Object> extras);
}
