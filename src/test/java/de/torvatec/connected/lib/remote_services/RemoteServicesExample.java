/*
 * Runs the remote services presenter through a scripted sequence of user actions, printing each
 * step's title and waiting through the view for the event that ends it. The steps depend on their
 * order: the first lock happens before activation and fails, later commands need activation, and
 * both climate timer times are taken from one start time. At the end the backend's vehicle status
 * is printed, showing doors, climate, climate timer and departure timer as the commands left them.
 */
package de.torvatec.connected.lib.remote_services;

import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ClimateTimer;

import de.torvatec.connected.lib.di.ComponentManager;
import de.torvatec.connected.lib.remote_services.presenter.RemoteServicesPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Example: plays the remote services presenter's view against the in-memory vehicle backend and
 * prints each view state, status and analytics event. Run:
 * mvn -B -q test -Dtest=RemoteServicesExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteServicesView.GeocoderShadow.class)
public class RemoteServicesExample {

    private RemoteServicesPresenter presenter;
    private RemoteServicesView view;

    @Test
    public void run() throws InterruptedException {
        // Sends Robolectric's log to standard output, so logged lines such as analytics events
        // appear between the step titles.
        ShadowLog.stream = System.out;
        presenter = ComponentManager.getInstance().createRemoteServicesPresenter();
        view = new RemoteServicesView(presenter, true);
        // Taken once, so both climate timer times are measured from the same moment.
        final long now = System.currentTimeMillis();

        step("init", presenter::init, null);
        System.out.println("  flags: " + view.flags());
        step("onStart", presenter::onStart, "address Marienplatz 1, 80331 München (48.1374, 11.5755)");
        // Before activation the lock does not run; the step waits for its status event instead of
        // finished.
        step("lock doors before remote services are activated", presenter::onDoorLockClicked, "status Lock doors true");
        step("activate remote services", presenter::onActivateRemoteServicesClicked, "DISPLAY_REMOTE_SERVICES_ACTIVATION_SUCCESS");
        System.out.println("  flags: " + view.flags());
        step("lock doors", presenter::onDoorLockClicked, "finished");
        step("unlock doors with authentication", presenter::onDoorUnlockWithAuthenticationRequested, null);
        step("  authenticated", presenter::onDoorUnlockAuthenticated, "finished");
        step("sound horn", presenter::onHornBlowClicked, "finished");
        step("flash lights", presenter::onLightFlashClicked, "finished");
        step("climate now", presenter::onClimateNowClicked, "finished");
        // Five minutes ahead is too close, as ten minutes already is in the presenter test, so
        // only a mismatch is shown and nothing is awaited; thirty minutes is accepted and runs.
        step("climate timer in 5 minutes", () -> presenter.onClimateTimerStartTimeSelected(now + 300000), null);
        step("climate timer in 30 minutes", () -> presenter.onClimateTimerStartTimeSelected(now + 1800000), "finished");
        // Engine start first shows a disclaimer; the confirmed duration then sends the command.
        step("climate now with engine start", presenter::onClimateNowResClicked, null);
        step("  confirmed for 15 minutes", () -> presenter.onClimateNowResConfirmed(15L), "finished");
        step("departure timer with engine start", presenter::onDepartureTimerResActivated, "finished");
        System.out.println("  flags: " + view.flags());
        // The horn is refused while the lock runs, so finished comes from the lock.
        step("lock doors, then sound horn while locking", () -> {
            presenter.onDoorLockClicked();
            presenter.onHornBlowClicked();
        }, "finished");
        step("refresh last updated", presenter::refreshLastUpdated, null);
        step("vehicle finder", presenter::onVehicleFinderClicked, null);
        step("remote 3D view", presenter::onRemote360Clicked, null);
        step("prepare vehicle", presenter::onPrepareVehicleClicked, null);
        step("charging timer", presenter::onChargingTimerClicked, null);
        // The first handle call consumes the pending action.
        step("pending timer action 440", () -> {
            presenter.setPendingTimerAction(440);
            presenter.handlePendingTimerAction();
        }, null);
        step("departure timer screen", presenter::onClimateTimerResClicked, null);
        step("last remote service status", presenter::showLastRemoteServiceStatus, null);
        presenter.onStop();

        final VehicleStatus status = ComponentManager.getInstance().getRemoteCommunicationClient().getVehicleStatus();
        final ClimateTimer timer = status.getTimerSettings().getClimateTimer();
        System.out.println("vehicle: doors locked " + status.isDoorsLocked() + ", climate " + status.getClimate()
                + ", climate timer " + timer.getHour() + ":" + timer.getMinute()
                + ", departure timer with engine start " + status.getTimerSettings().isDepartureTimerRes());
    }

    /**
     * Clears the view's events before acting so the await matches only what this step produced; a
     * null until means the step is not waited for, which the script uses for actions that open
     * screens or answer at once.
     */
    private void step(String title, Runnable action, String until) throws InterruptedException {
        System.out.println(title);
        view.events.clear();
        action.run();
        if (until != null) {
            view.await(until);
        }
    }
}
