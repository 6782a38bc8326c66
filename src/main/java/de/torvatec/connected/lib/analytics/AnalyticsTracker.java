/*
 * The one-method interface through which the app reports AnalyticsEvents.
 */
package de.torvatec.connected.lib.analytics;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

/**
 * Tracks the app's analytics events.
 */
public interface AnalyticsTracker {

    void track(AnalyticsEvent event);
}
