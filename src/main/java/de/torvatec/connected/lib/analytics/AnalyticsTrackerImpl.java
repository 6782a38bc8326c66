package de.torvatec.connected.lib.analytics;

import analytics.AnalyticsService;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each event with its case number from {@link AnalyticsEventSwitchMap} to the analytics
 * service. An event without a case number (0) is logged and not sent.
 */
public class AnalyticsTrackerImpl implements AnalyticsTracker {

    private static final Logger LOGGER = LoggerFactory.getLogger("app");

    private final AnalyticsService analyticsService;

    public AnalyticsTrackerImpl(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void track(AnalyticsEvent event) {
        final int caseNumber = AnalyticsEventSwitchMap.$SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[event.ordinal()];
        if (caseNumber == 0) {
            LOGGER.warn("Analytics event " + event + " is not mapped; not sent");
        } else {
            analyticsService.trackEvent(event.name(), caseNumber);
        }
    }
}
