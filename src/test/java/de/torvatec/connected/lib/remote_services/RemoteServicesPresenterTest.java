/*
 * Tests the remote services presenter under Robolectric against the backend from the component
 * manager, with a RemoteServicesView that records each state the presenter shows into events and
 * its flags into a space-separated string. Tests shape the backend first (activation, vehicles,
 * conditions, timestamps), then call the presenter in the order a screen would: init, onStart,
 * clicks, and onStop followed by onStart to follow a service still running. Commands finish
 * asynchronously, so tests block on view.await for a given event before asserting, and clear
 * events between steps so each assertion sees only its own step. Analytics are read back from the
 * AnalyticsService log tag.
 */
package de.torvatec.connected.lib.remote_services;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;
import com.bmw.remote.remoteCommunication.data.vehicle.VehicleInfo;

import de.torvatec.connected.lib.common.rx.SchedulerProvider;
import de.torvatec.connected.lib.di.ComponentManager;
import de.torvatec.connected.lib.localization.naming.RemoteServiceNameMapper;
import de.torvatec.connected.lib.navigation.RemoteServicesViewState;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStatus;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStep;
import de.torvatec.connected.lib.remote_services.model.SecretKnowledgeInvalidException;
import de.torvatec.connected.lib.remote_services.model.SecretKnowledgeLockedException;
import de.torvatec.connected.lib.remote_services.presenter.RemoteServicesPresenter;
import de.torvatec.connected.lib.remote_services.services.RemoteServicesService;
import de.torvatec.connected.lib.settings.format.TimeFormatter;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteServicesPresenterTest {

    private Context context;
    private RemoteCommunicationClient backend;
    /**
     * Replaced in the secret knowledge test by a presenter built on an overriding service,
     * together with a new view.
     */
    private RemoteServicesPresenter presenter;
    private RemoteServicesView view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        backend = ComponentManager.getInstance().getRemoteCommunicationClient();
        presenter = ComponentManager.getInstance().createRemoteServicesPresenter();
        view = new RemoteServicesView(presenter, false);
    }

    private VehicleStatus status() {
        return backend.getVehicleStatus();
    }

    /** Starts the presenter on the active vehicle with its remote services activated. */
    private void startActivated() throws InterruptedException {
        // Activated before init and onStart so the presenter starts on an activated vehicle.
        backend.activateRemoteServices(backend.getActiveVehicle().getVin());
        presenter.init();
        presenter.onStart();
        // Waits for the address event before clearing, so start-up events do not mix into a test's
        // assertions.
        view.await("address ");
        view.events.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a vehicle with the given capabilities, no position and no report yet, the active one. */
    private void activeVehicle(String... capabilities) {
        // Its VIN differs from the default vehicle's, and the empty status has no update time,
        // shown as "last updated --".
        backend.getVehicles().add(0, new VehicleInfo("WBA00000000000002", null,
                new HashSet<>(asList(capabilities)), new VehicleStatus(null, null)));
    }

    private List<String> tracked() {
        final List<String> events = new ArrayList<>();
        // Each entry is an event name and a number, for example "VEHICLE_FINDER_OPENED 538".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsService")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void flagsFollowTheActiveVehicleAndItsActivation() throws InterruptedException {
        presenter.init();
        // Before activation only the flags not tied to a service are set, and the prepare status
        // shows progress with remote service activation as its single step.
        assertEquals("remote360Supported preparePhase chargingSettings secretKnowledge", view.flags());
        final TestObserver<PrepareVehicleStatus> prepare = presenter.observePrepareVehicleStatus().test();
        idle();
        assertTrue(prepare.values().get(0).isProgressVisible());
        assertEquals(asList(PrepareVehicleStep.ACTIVATE_REMOTE_SERVICES), prepare.values().get(0).getSteps());
        assertFalse(presenter.hasRemoteServices());

        presenter.onActivateRemoteServicesClicked();
        view.await("DISPLAY_REMOTE_SERVICES_ACTIVATION_SUCCESS");

        // Activation shows in-progress first and success second; afterwards every service flag and
        // lastUpdate appear, and the default vehicle counts as LSC with air conditioning.
        assertEquals(asList("DISPLAY_REMOTE_SERVICES_ACTIVATION_IN_PROGRESS", "DISPLAY_REMOTE_SERVICES_ACTIVATION_SUCCESS"),
                view.events.subList(0, 2));
        assertEquals("engineStart hornBlow lightFlash doorLock doorUnlock climateNow climateTimer chargingControl remote360 "
                + "vehicleTimer remote360Supported preparePhase chargingSettings secretKnowledge lastUpdate", view.flags());
        assertTrue(presenter.hasRemoteServices());
        assertTrue(presenter.isLscVehicle());
        assertEquals(ClimateType.AIR_CONDITIONING, presenter.getClimateType());
    }

    @Test
    public void vehicleWithoutRemoteServicesFailsActivationAndShowsNoTime() throws InterruptedException {
        // A vehicle lacking service capabilities: activation fails, no flags are set and climate
        // is not supported.
        activeVehicle("LSC", "TWO_TIMES_TIMER");
        presenter.init();
        presenter.onStart();
        idle();
        assertEquals(ClimateType.NOT_SUPPORTED, presenter.getClimateType());

        presenter.onActivateRemoteServicesClicked();
        view.await("DISPLAY_REMOTE_SERVICES_ACTIVATION_ERROR");
        idle();
        presenter.onChargingTimerClicked();

        // The last-updated line appears at start and again after the failed activation, with --
        // for the missing time.
        assertEquals(asList("last updated --", "DISPLAY_REMOTE_SERVICES_ACTIVATION_IN_PROGRESS",
                "DISPLAY_REMOTE_SERVICES_ACTIVATION_ERROR", "last updated --", "DISPLAY_CHARGING_TIMER_MANAGEMENT"), view.events);
        assertEquals("", view.flags());
        // The TWO_TIMES_TIMER capability selects the two-times charging timer event, where the
        // default vehicle tracks the weekly one.
        assertEquals(asList("TWO_TIMES_CHARGING_TIMER_TAP_EDIT 533"), tracked());
    }

    @Test
    public void withoutActiveVehicleNothingRunsAndRemoteEngineStartFails() throws InterruptedException {
        // No vehicles means no active vehicle: start and lock show nothing, the charging timer
        // screen still opens, and engine start fails with a status event.
        backend.getVehicles().clear();
        presenter.init();
        presenter.onStart();
        presenter.onDoorLockClicked();
        presenter.onChargingTimerClicked();
        presenter.onClimateNowResConfirmed(5L);
        view.await("status Remote service false");

        assertEquals(asList("DISPLAY_CHARGING_TIMER_MANAGEMENT", "HIDE_ALL_USER_NOTIFICATIONS", "status Remote service false"),
                view.events);
        assertEquals("", view.flags());
        assertNull(presenter.getRunningRemoteServiceViewState());
        assertFalse(presenter.hasRemoteServices());
        assertFalse(presenter.isLscVehicle());
        assertEquals(ClimateType.NOT_SUPPORTED, presenter.getClimateType());
        // Nothing is tracked, not even the charging timer screen that is tracked when a vehicle
        // exists.
        assertEquals(Collections.emptyList(), tracked());
    }

    @Test
    @Config(shadows = RemoteServicesView.GeocoderShadow.class)
    public void startShowsLastUpdatedAndAddressAndRefreshReadsTheVehicleAgain() throws InterruptedException {
        final TimeFormatter timeFormatter = new TimeFormatter(context);
        final String reported = timeFormatter.format(status().getUpdateTime());
        presenter.init();
        presenter.onStart();
        view.await("address Marienplatz 1, 80331 München (48.1374, 11.5755)");
        assertEquals("last updated " + reported, view.events.get(0));

        // Moving the report time an hour ahead and refreshing shows just the newly formatted time.
        status().setUpdateTime(status().getUpdateTime() + 3600000);
        view.events.clear();
        presenter.refreshLastUpdated();
        assertEquals(asList("last updated " + timeFormatter.format(status().getUpdateTime())), view.events);
    }

    @Test
    public void eachRemoteServiceChangesTheVehicle() throws InterruptedException {
        startActivated();

        presenter.onDoorLockClicked();
        view.await("finished");
        assertEquals(asList("DISPLAY_REMOTE_LOCK_CALL_IN_PROGRESS", "HIDE_ALL_USER_NOTIFICATIONS", "finished"), view.events);
        assertTrue(status().isDoorsLocked());

        view.events.clear();
        presenter.onDoorUnlockWithAuthenticationRequested();
        presenter.onDoorUnlockAuthenticated();
        view.await("finished");
        assertEquals(asList("DISPLAY_REMOTE_UNLOCK_WITH_AUTHENTICATION_DIALOG", "DISPLAY_REMOTE_UNLOCK_CALL_IN_PROGRESS",
                "HIDE_ALL_USER_NOTIFICATIONS", "finished"), view.events);
        assertFalse(status().isDoorsLocked());

        view.events.clear();
        presenter.onDoorUnlockClicked();
        view.await("finished");
        assertEquals("DISPLAY_REMOTE_UNLOCK_CALL_IN_PROGRESS", view.events.get(0));

        // Clearing the update time checks that the finished horn command stores a new one.
        status().setUpdateTime(null);
        view.events.clear();
        presenter.onHornBlowClicked();
        view.await("finished");
        assertEquals("DISPLAY_REMOTE_HORN_CALL_IN_PROGRESS", view.events.get(0));
        assertTrue(status().getUpdateTime() != null);

        view.events.clear();
        presenter.onLightFlashClicked();
        view.await("finished");
        assertEquals("DISPLAY_REMOTE_HEADLIGHT_CALL_IN_PROGRESS", view.events.get(0));

        view.events.clear();
        presenter.onClimateNowClicked();
        view.await("finished");
        assertEquals("DISPLAY_REMOTE_ACTIVATE_CLIMATE_CALL_IN_PROGRESS", view.events.get(0));
        assertEquals(ClimateType.AIR_CONDITIONING, status().getClimate());
    }

    @Test
    public void climateTimerStartsAtLeastTheOffsetLimitAheadOrBeforeNow() throws InterruptedException {
        startActivated();
        final long minute = 60000;
        final long now = System.currentTimeMillis();

        // Ten minutes ahead is rejected with an offset mismatch and no timer is stored; sixteen
        // minutes ahead and two minutes ago are both accepted, so for future times the limit lies
        // above ten minutes and at most sixteen.
        presenter.onClimateTimerStartTimeSelected(now + 10 * minute);
        assertEquals(asList("DISPLAY_CLIMATE_TIMER_OFFSET_MISMATCH"), view.events);
        assertNull(status().getTimerSettings().getClimateTimer());

        for (long startTime : new long[] {now + 16 * minute, now - 2 * minute}) {
            view.events.clear();
            presenter.onClimateTimerStartTimeSelected(startTime);
            view.await("finished");
            assertEquals("DISPLAY_REMOTE_CLIMATE_TIMER_CALL_IN_PROGRESS", view.events.get(0));
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            // The stored timer keeps the local hour and minute of the chosen time.
            assertEquals(calendar.get(Calendar.HOUR_OF_DAY), status().getTimerSettings().getClimateTimer().getHour());
            assertEquals(calendar.get(Calendar.MINUTE), status().getTimerSettings().getClimateTimer().getMinute());
        }
    }

    @Test
    public void remoteEngineStartRunsClimateForItsDurationAndSetsTheDepartureTimer() throws InterruptedException {
        startActivated();

        presenter.onClimateNowResClicked();
        presenter.onClimateNowResConfirmed(15L);
        view.await("finished");
        assertEquals(asList("DISPLAY_CLIMATE_NOW_RES_DISCLAIMER", "DISPLAY_REMOTE_ACTIVATE_CLIMATE_RES_CALL_IN_PROGRESS",
                "HIDE_ALL_USER_NOTIFICATIONS", "finished"), view.events);
        // Adding half a minute before dividing rounds to whole minutes: a deadline a few
        // milliseconds under 15 minutes away gives (899990 + 30000) / 60000 = 15.
        assertEquals(15, (status().getEngineRunningUntil() - System.currentTimeMillis() + 30000) / 60000);
        assertTrue(view.flags().contains("climateNowResActive"));

        view.events.clear();
        // A duration of zero falls back to ten minutes.
        presenter.onClimateNowResConfirmed(0L);
        view.await("finished");
        assertEquals(10, (status().getEngineRunningUntil() - System.currentTimeMillis() + 30000) / 60000);

        view.events.clear();
        presenter.onDepartureTimerResActivated();
        view.await("finished");
        assertEquals("DISPLAY_REMOTE_CLIMATE_TIMER_RES_CALL_IN_PROGRESS", view.events.get(0));
        assertTrue(status().getTimerSettings().isDepartureTimerRes());
        assertTrue(view.flags().contains("departureTimerResActive"));
        // Three commands yield just one analytics event.
        assertEquals(asList("RES_CLIMATIZE_NOW 368"), tracked());
    }

    @Test
    public void withoutNetworkCommandsAskForConnectivity() {
        // With no active network the nine calls after onStart, refreshLastUpdated among them, give
        // nine no-connectivity events and nothing is tracked.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        presenter.init();
        presenter.onStart();
        presenter.onDoorLockClicked();
        presenter.onDoorUnlockClicked();
        presenter.onHornBlowClicked();
        presenter.onLightFlashClicked();
        presenter.onClimateNowClicked();
        presenter.onClimateNowResClicked();
        presenter.onClimateTimerStartTimeSelected(System.currentTimeMillis());
        presenter.onDepartureTimerResActivated();
        presenter.refreshLastUpdated();

        assertEquals(Collections.nCopies(9, "DISPLAY_NO_NETWORK_CONNECTIVITY"), view.events);
        assertEquals(Collections.emptyList(), tracked());
    }

    @Test
    public void clicksOpenScreensAndTrackAnalytics() {
        final ConfigurationInfo gles = new ConfigurationInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        presenter.init();
        presenter.onVehicleFinderClicked();
        // reqGlEsVersion keeps the major version in its upper 16 bits: 0x30000 is OpenGL ES 3.0,
        // which opens the 3D screen, and 0x20000 is 2.0, which shows the not-compatible state.
        gles.reqGlEsVersion = 0x30000;
        shadowOf(activityManager).setDeviceConfigurationInfo(gles);
        presenter.onRemote360Clicked();
        gles.reqGlEsVersion = 0x20000;
        shadowOf(activityManager).setDeviceConfigurationInfo(gles);
        presenter.onRemote360Clicked();
        presenter.onPrepareVehicleClicked();
        presenter.onChargingTimerClicked();
        presenter.onClimateTimerClicked();
        presenter.onClimateTimerResClicked();

        assertEquals(asList("VEHICLE_FINDER", "REMOTE_VIEW_3D_SCREEN", "REMOTE_VIEW_3D_SCREEN_PHONE_NOT_COMPATIBLE",
                "PREPARE_VEHICLE_SCREEN", "DISPLAY_CHARGING_TIMER_MANAGEMENT", "DISPLAY_CLIMATE_TIMER", "DISPLAY_CLIMATE_TIMER_RES"),
                view.events);
        // The two 3D view clicks track one event between them, and the charging screen tracks the
        // weekly timer event for the default vehicle.
        assertEquals(asList("VEHICLE_FINDER_OPENED 538", "REMOTE360_PRESS 355", "PREPARE_VEHICLE_BUTTON_TAPPED 333",
                "WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT 580", "CLIMATE_START_TIMER_TAP 113", "RES_DEPARTURE_TIMER 369"), tracked());
    }

    @Test
    public void pendingTimerActionRunsOnce() {
        presenter.init();
        // Each code is set and then handled twice; four codes give only three screens, each once,
        // so handling clears the pending action and one code opens nothing.
        for (int action : new int[] {440, 660, 550, 123}) {
            presenter.setPendingTimerAction(action);
            presenter.handlePendingTimerAction();
            presenter.handlePendingTimerAction();
        }
        assertEquals(asList("DISPLAY_CLIMATE_TIMER", "DISPLAY_CHARGING_TIMER_MANAGEMENT", "DISPLAY_CLIMATE_TIMER_RES"), view.events);
    }

    @Test
    public void secondServiceWhileOneRunsIsRefusedAndTheRunningOneIsFollowedAfterARestart() throws InterruptedException {
        startActivated();
        // The lock is still running when the horn and the unlock follow, so both are refused.
        presenter.onDoorLockClicked();
        view.await("DISPLAY_REMOTE_LOCK_CALL_IN_PROGRESS");
        assertEquals(RemoteServicesViewState.DISPLAY_REMOTE_LOCK_CALL_IN_PROGRESS, presenter.getRunningRemoteServiceViewState());
        presenter.onHornBlowClicked();
        view.await("DISPLAY_OTHER_REMOTE_SERVICE_ALREADY_RUNNING");
        presenter.onDoorUnlockClicked();

        // Stopping and starting again makes the presenter follow the still-running lock to its
        // end, after which no running state remains.
        presenter.onStop();
        presenter.onStart();
        view.await("finished");

        assertEquals(2, Collections.frequency(view.events, "DISPLAY_OTHER_REMOTE_SERVICE_ALREADY_RUNNING"));
        assertEquals("HIDE_ALL_USER_NOTIFICATIONS", view.events.get(view.events.indexOf("finished") - 1));
        assertTrue(status().isDoorsLocked());
        assertNull(presenter.getRunningRemoteServiceViewState());
    }

    @Test
    public void failuresShowTheFailedServiceAndItsLastStatus() throws InterruptedException {
        presenter.init();
        presenter.onStart();
        view.await("address ");
        view.events.clear();
        // Without activation the lock ends in its status event, and the last status then reads as
        // pending.
        presenter.onDoorLockClicked();
        view.await("status Lock doors true");
        presenter.showLastRemoteServiceStatus();
        assertEquals(asList("HIDE_ALL_USER_NOTIFICATIONS", "status Lock doors true",
                "pending Lock doors was sent to your vehicle. Its result is not known yet."), view.events);

        // A new active vehicle with only DOOR_LOCK, activated by its VIN, makes the horn end in
        // its status event.
        activeVehicle("DOOR_LOCK");
        backend.activateRemoteServices("WBA00000000000002");
        view.events.clear();
        presenter.onHornBlowClicked();
        view.await("status Sound horn true");
        assertEquals(asList("DISPLAY_REMOTE_HORN_CALL_IN_PROGRESS", "HIDE_ALL_USER_NOTIFICATIONS", "status Sound horn true"),
                view.events);
    }

    @Test
    public void secretKnowledgeErrorsAndCanceledPollingAreShown() throws InterruptedException {
        final List<Exception> errors = new ArrayList<>(asList(new SecretKnowledgeInvalidException(), new SecretKnowledgeLockedException()));
        backend.activateRemoteServices(backend.getActiveVehicle().getVin());
        final RemoteServicesService oneStatusQuery = new RemoteServicesService(backend, new SchedulerProvider(), 10, 1) {
            @Override
            public Observable<ExecutionStatus> executeDoorUnlock(String vin) {
                // Fails the first two unlock calls with the invalid and then the locked secret
                // knowledge error, then defers to the real call.
                return errors.isEmpty() ? super.executeDoorUnlock(vin) : Observable.error(errors.remove(0));
            }
        };
        // Built by hand so the presenter uses the overriding service instead of the component
        // manager's.
        presenter = new RemoteServicesPresenter(oneStatusQuery, new VehicleProvider(backend), new SchedulerProvider(), null,
                backend, null, null, new CompositeDisposable(), 0, null, null, new RemoteServiceNameMapper(context.getResources()),
                null, null, null, null, null, null, context.getResources());
        view = new RemoteServicesView(presenter, false);

        // Each unlock shows the next outcome: the two secret knowledge errors, then the real
        // call's status event.
        for (String shown : asList("DOOR_UNLOCK_SECRET_KNOWLEDGE_ANSWER_INVALID", "DOOR_UNLOCK_SECRET_KNOWLEDGE_LOCKED", "status Unlock doors true")) {
            presenter.onDoorUnlockAuthenticated();
            view.await(shown);
        }
        assertEquals(asList("DOOR_UNLOCK_SECRET_KNOWLEDGE_ANSWER_INVALID", "DOOR_UNLOCK_SECRET_KNOWLEDGE_LOCKED",
                "HIDE_ALL_USER_NOTIFICATIONS", "status Unlock doors true"), view.events);
        // After the last outcome no remote service is left running for the vehicle.
        assertFalse(oneStatusQuery.isRemoteServiceRunning(backend.getActiveVehicle().getVin()));
    }
}
