/*
 * Forwards each event to AnalyticsService under the name of its enum constant.
 */
package de.torvatec.connected.lib.analytics;

import analytics.AnalyticsService;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

/**
 * Hands each event with its case number from {@link AnalyticsEventSwitchMap} to the analytics
 * service.
 */
public class AnalyticsTrackerImpl implements AnalyticsTracker {

    private final AnalyticsService analyticsService;

    public AnalyticsTrackerImpl(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void track(AnalyticsEvent event) {
        // The int is read from AnalyticsEventSwitchMap's table at the event's ordinal; that table
        // must have an entry for every AnalyticsEvent, or this throws
        // ArrayIndexOutOfBoundsException.
        analyticsService.trackEvent(event.name(), AnalyticsEventSwitchMap.$SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[event.ordinal()]);
    }
}
