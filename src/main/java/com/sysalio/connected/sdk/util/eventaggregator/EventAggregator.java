/*
 * Contract for an event source: listeners register for some or all events of type E, and only
 * events arriving between start() and stop() reach them.
 */
package com.sysalio.connected.sdk.util.eventaggregator;

/**
 * Collects events while started and hands each one to the listeners registered for it.
 *
 * @param <E> the event type.
 * @param <L> the listener type.
 */
public interface EventAggregator<E, L extends EventListener<E>> {

    /**
     * Registers a listener for the given events, or for every event when none is given.
     */
    void register(L listener, E... events);

    void remove(L listener);

    /**
     * Starts receiving events; none are delivered before.
     */
    void start();

    /**
     * Stops receiving events; none are delivered after.
     */
    void stop();
}
