package analytics;

import android.util.Log;

/**
 * Stand-in for the outside analytics service: it receives each tracked event and logs it (tag
 * AnalyticsService); it sends nothing anywhere.
 */
public class AnalyticsService {

    public void trackEvent(String name, int caseNumber) {
        Log.i("AnalyticsService", name + " " + caseNumber);
    }
}
