/*
 * Declares what a remote services view can call on its presenter and what it can watch. Commands
 * come in as void calls, one per user action. Most state goes out as RxJava observables, one per
 * availability flag or status, so each control can be bound to its own stream. A few values are
 * read synchronously instead: the running service's view state, the climate type, and whether the
 * vehicle has remote services or is LSC. The door unlock with authentication is split into a
 * request call and a separate call once authentication has succeeded.
 */
package de.torvatec.connected.lib.remote_services.presenter;

import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;

import de.torvatec.connected.lib.navigation.RemoteServicesViewState;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStatus;
import de.torvatec.connected.lib.remote_services.model.RemoteServiceStatus;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The remote services presenter as its view sees it.
 */
public interface RemoteServicesContract {

    void init();

    void onStart();

    void onStop();

    void onDoorUnlockWithAuthenticationRequested();

    void onDoorUnlockAuthenticated();

    /**
     * Read synchronously, unlike the observed state below, so the view gets the current value
     * without subscribing.
     */
    RemoteServicesViewState getRunningRemoteServiceViewState();

    void onVehicleFinderClicked();

    void onDoorLockClicked();

    void onDoorUnlockClicked();

    void onHornBlowClicked();

    void onLightFlashClicked();

    void onClimateNowClicked();

    void onRemote360Clicked();

    void onPrepareVehicleClicked();

    void onChargingTimerClicked();

    void onClimateTimerClicked();

    void onClimateNowResClicked();

    void onClimateTimerResClicked();

    /**
     * Long rather than long, so null can be passed for the duration.
     */
    void onClimateNowResConfirmed(Long duration);

    void showLastRemoteServiceStatus();

    void onActivateRemoteServicesClicked();

    void onClimateTimerStartTimeSelected(Long startTime);

    void onDepartureTimerResActivated();

    void refreshLastUpdated();

    void setPendingTimerAction(int pendingTimerAction);

    /**
     * Unit carries no value, so only the emission itself counts as the signal.
     */
    Observable<Unit> observeFinished();

    Observable<RemoteServiceStatus> observeRemoteServiceStatus();

    Observable<RemoteServiceStatus> observePendingRequestStatus();

    Observable<RemoteServicesViewState> observeViewState();

    Observable<Boolean> observeEngineStartAvailable();

    Observable<Boolean> observeHornBlowAvailable();

    Observable<Boolean> observeLightFlashAvailable();

    Observable<Boolean> observeDoorLockAvailable();

    Observable<Boolean> observeDoorUnlockAvailable();

    Observable<Boolean> observeClimateNowAvailable();

    Observable<Boolean> observeClimateTimerAvailable();

    Observable<Boolean> observeChargingControlAvailable();

    Observable<Boolean> observeRemote360Available();

    Observable<Boolean> observeSunroofAvailable();

    Observable<Boolean> observeAlarmAvailable();

    Observable<Boolean> observeValetAvailable();

    Observable<Boolean> observeClimateNowResActive();

    Observable<Boolean> observeDepartureTimerResActive();

    Observable<Boolean> observeClimateNowResEnabled();

    Observable<Boolean> observeDepartureTimerResEnabled();

    Observable<Boolean> observePreparePhaseAvailable();

    Observable<Boolean> observeChargingSettingsAvailable();

    Observable<Boolean> observeSecretKnowledgeRequired();

    Observable<Boolean> observeLastUpdateAvailable();

    Observable<PrepareVehicleStatus> observePrepareVehicleStatus();

    Observable<String> observeVehicleAddress();

    Observable<Boolean> observeRemote360Supported();

    Observable<Boolean> observeVehicleTimerAvailable();

    ClimateType getClimateType();

    Observable<String> observeLastUpdated();

    boolean hasRemoteServices();

    boolean isLscVehicle();

    void handlePendingTimerAction();

    void deinit();
}
