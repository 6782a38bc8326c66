package de.torvatec.connected.lib.analytics;

import static org.junit.Assert.assertEquals;

import analytics.AnalyticsService;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void trackedEventReachesTheAnalyticsServiceWithItsCaseNumber() {
        final AnalyticsTracker tracker = new AnalyticsTrackerImpl(new AnalyticsService());
        tracker.track(AnalyticsEvent.ABOUT_OPENED);
        tracker.track(AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT);

        assertEquals("ABOUT_OPENED 13", ShadowLog.getLogsForTag("AnalyticsService").get(0).msg);
        assertEquals("WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT 580", ShadowLog.getLogsForTag("AnalyticsService").get(1).msg);
    }

    @Test
    public void eachEventHasItsOwnCaseNumberFromOneTo580() {
        final int[] caseNumbers = AnalyticsEventSwitchMap.$SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent;
        assertEquals(580, AnalyticsEvent.values().length);
        for (AnalyticsEvent event : AnalyticsEvent.values()) {
            assertEquals(event.name(), event.ordinal() + 1, caseNumbers[event.ordinal()]);
        }
    }
}
