/*
 * Records a presenter's output as text so that tests can wait for it and compare it. The
 * constructor subscribes to the presenter's event streams and turns each emission into one line in
 * events. flags reads the current value of each availability stream when it is called. await pumps
 * the Robolectric main looper until a given line appears. The nested shadow answers Geocoder
 * lookups with a fixed address.
 */
package de.torvatec.connected.lib.remote_services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import de.torvatec.connected.lib.remote_services.presenter.RemoteServicesPresenter;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the remote services presenter's view for the tests and the example: subscribes to its
 * streams and keeps (and prints, if asked) each event as a line of text.
 */
public class RemoteServicesView {

    /**
     * Subscriber callbacks add to this list and await reads it, and either may run on any thread.
     * The copy-on-write list lets a read run while an add happens.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final RemoteServicesPresenter presenter;
    private final boolean print;

    public RemoteServicesView(RemoteServicesPresenter presenter, boolean print) {
        this.presenter = presenter;
        this.print = print;
        // Subscriptions start at construction, so events holds only what the streams emit from
        // here on. A stream that replays its latest value adds its line at once.
        presenter.observeViewState().subscribe(state -> add(state.name()));
        presenter.observeRemoteServiceStatus().subscribe(status -> add("status " + status.getName() + " " + status.isLastStatusAvailable()));
        presenter.observePendingRequestStatus().subscribe(status -> add("pending " + status.getPendingMessage()));
        presenter.observeFinished().subscribe(unit -> add("finished"));
        presenter.observeLastUpdated().subscribe(text -> add("last updated " + text));
        presenter.observeVehicleAddress().subscribe(address -> add("address " + address));
    }

    /** The names of the flags that are true now. */
    public String flags() {
        final StringBuilder flags = new StringBuilder();
        // Each flag call appends a name and a space when that stream currently holds true, so the
        // names come in this fixed order. trim drops the trailing space, and the result is an
        // empty string when no flag is true.
        flag(flags, "engineStart", presenter.observeEngineStartAvailable());
        flag(flags, "hornBlow", presenter.observeHornBlowAvailable());
        flag(flags, "lightFlash", presenter.observeLightFlashAvailable());
        flag(flags, "doorLock", presenter.observeDoorLockAvailable());
        flag(flags, "doorUnlock", presenter.observeDoorUnlockAvailable());
        flag(flags, "climateNow", presenter.observeClimateNowAvailable());
        flag(flags, "climateTimer", presenter.observeClimateTimerAvailable());
        flag(flags, "chargingControl", presenter.observeChargingControlAvailable());
        flag(flags, "remote360", presenter.observeRemote360Available());
        flag(flags, "sunroof", presenter.observeSunroofAvailable());
        flag(flags, "alarm", presenter.observeAlarmAvailable());
        flag(flags, "valet", presenter.observeValetAvailable());
        flag(flags, "vehicleTimer", presenter.observeVehicleTimerAvailable());
        flag(flags, "remote360Supported", presenter.observeRemote360Supported());
        flag(flags, "preparePhase", presenter.observePreparePhaseAvailable());
        flag(flags, "chargingSettings", presenter.observeChargingSettingsAvailable());
        flag(flags, "secretKnowledge", presenter.observeSecretKnowledgeRequired());
        flag(flags, "lastUpdate", presenter.observeLastUpdateAvailable());
        flag(flags, "climateNowResActive", presenter.observeClimateNowResActive());
        flag(flags, "departureTimerResActive", presenter.observeDepartureTimerResEnabled());
        return flags.toString().trim();
    }

    /** Runs the main looper until the event has come. */
    public void await(String event) throws InterruptedException {
        // The deadline is ten seconds from the call. The loop polls every 20 ms and fails through
        // assertTrue, listing the events collected so far, once the deadline has passed. Matching
        // is exact equality with a whole line, for example "finished".
        final long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event)) {
            assertTrue("no " + event + " in " + events, System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Runs what has been posted to the main looper so far, so that main-thread emissions
            // reach the subscribers before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void add(String event) {
        events.add(event);
        if (print) {
            System.out.println("  view: " + event);
        }
    }

    private static void flag(StringBuilder flags, String name, Observable<Boolean> flag) {
        // blockingMostRecent(false) does not wait. Its iterator yields the latest value emitted
        // since subscription, or the false default if none has come yet, so a stream that emits
        // only later reads as not set.
        if (Boolean.TRUE.equals(flag.blockingMostRecent(false).iterator().next())) {
            flags.append(name).append(' ');
        }
    }

    /** A device geocoder for Robolectric, which has none: it finds an address at any position. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Always returns one address, whatever maxResults asks for. The second line carries
            // the coordinates: latitude 48.1 and longitude 11.5 give "80331 München (48.1, 11.5)",
            // so callers can tell positions apart.
            final Address address = new Address(Locale.GERMANY);
            address.setAddressLine(0, "Marienplatz 1");
            address.setAddressLine(1, "80331 München (" + latitude + ", " + longitude + ")");
            return Collections.singletonList(address);
        }
    }
}
