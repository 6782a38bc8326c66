/*
 * Checks that the analytics switch map gives each of the 580 events its own case number, always
 * one above the event's ordinal.
 */
package de.torvatec.connected.lib.analytics;

import static org.junit.Assert.assertEquals;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void eachEventHasItsOwnCaseNumberFromOneTo580() {
        final int[] caseNumbers = AnalyticsEventSwitchMap.$SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent;
        assertEquals(580, AnalyticsEvent.values().length);
        for (AnalyticsEvent event : AnalyticsEvent.values()) {
            // So the event with ordinal 0 must map to 1 and ordinal 579 to 580; the event name
            // labels a failing assertion.
            assertEquals(event.name(), event.ordinal() + 1, caseNumbers[event.ordinal()]);
        }
    }
}
