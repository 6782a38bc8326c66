/*
 * Drives the remote-services screen: it turns the user's taps into remote vehicle commands,
 * records analytics events, and reports progress, results and navigation targets to the view
 * through RxRelay streams. init must run first. It pushes the active vehicle's feature flags into
 * BehaviorRelays, which replay their latest value to late subscribers, and it builds the
 * prepare-vehicle status stream. onStart subscribes to network, vehicle status, address,
 * service-start and connected-command updates, all collected in the shared CompositeDisposable
 * that onStop clears. Each command's execution stream ends in a shared observer that signals
 * completion on success and sends failures through one handler that maps exception types to view
 * states or status messages. Network availability is cached in a field and checked synchronously
 * by most tap handlers before a command is sent.
 */
package de.torvatec.connected.lib.remote_services.presenter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.location.Address;

import com.bmw.remote.remoteCommunication.api.error.RemoteServiceException;
import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;
import com.bmw.remote.remoteCommunication.data.model.position.PositionStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ClimateTimer;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionState;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;
import com.bmwmap.api.maps.model.LatLng;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.analytics.AnalyticsTracker;
import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;
import de.torvatec.connected.lib.cararea.activation.ActivationRepository;
import de.torvatec.connected.lib.common.geocoding.AddressResolver;
import de.torvatec.connected.lib.common.location.PositionConverter;
import de.torvatec.connected.lib.common.rx.SchedulerProvider;
import de.torvatec.connected.lib.common.time.TimestampFormatter;
import de.torvatec.connected.lib.connected_command.repository.ConnectedCommandRepository;
import de.torvatec.connected.lib.localization.naming.RemoteServiceNameMapper;
import de.torvatec.connected.lib.navigation.RemoteServicesViewState;
import de.torvatec.connected.lib.network.NetworkMonitor;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleState;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStatus;
import de.torvatec.connected.lib.preparevehicle.model.state.PrepareVehicleStep;
import de.torvatec.connected.lib.preparevehicle.repository.PrepareVehicleRepository;
import de.torvatec.connected.lib.remote360.logic.Remote360Feature;
import de.torvatec.connected.lib.remote_services.model.AlreadyRunningException;
import de.torvatec.connected.lib.remote_services.model.ChargingTimerType;
import de.torvatec.connected.lib.remote_services.model.ExecutionTerminatedException;
import de.torvatec.connected.lib.remote_services.model.PollingCanceledException;
import de.torvatec.connected.lib.remote_services.model.Remote360Status;
import de.torvatec.connected.lib.remote_services.model.RemoteServiceStatus;
import de.torvatec.connected.lib.remote_services.model.SecretKnowledgeInvalidException;
import de.torvatec.connected.lib.remote_services.model.SecretKnowledgeLockedException;
import de.torvatec.connected.lib.remote_services.services.RemoteServicesService;
import de.torvatec.connected.lib.remote_services.services.RemoteTimerRepository;
import de.torvatec.connected.lib.settings.format.TimeFormatter;
import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;
import de.torvatec.connected.lib.vehicle.status.VehicleStatusRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteServicesPresenter implements RemoteServicesContract {

    private static final Logger LOGGER = LoggerFactory.getLogger("app");

    /**
     * PublishRelays only deliver to subscribers present at emission time and replay nothing, so
     * view states, statuses and finish signals emitted while no view is subscribed are dropped;
     * relays never terminate, so a subscriber is never completed or errored by them.
     */
    private PublishRelay<Unit> finishedSubject = PublishRelay.create();
    private PublishRelay<RemoteServiceStatus> remoteServiceStatusSubject = PublishRelay.create();
    private PublishRelay<RemoteServicesViewState> viewStateSubject = PublishRelay.create();
    private PublishRelay<RemoteServiceStatus> pendingRequestSubject = PublishRelay.create();
    private PublishRelay<String> lastUpdatedSubject = PublishRelay.create();
    /**
     * BehaviorRelays replay their most recent value to each new subscriber, so a view that
     * subscribes after init still receives every flag; if init found no active vehicle they stay
     * empty and subscribers receive nothing.
     */
    private BehaviorRelay<Boolean> engineStartAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> hornBlowAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> lightFlashAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> doorLockAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> doorUnlockAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> climateNowAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> climateTimerAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> chargingControlAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> remote360Available = BehaviorRelay.create();
    private BehaviorRelay<Boolean> sunroofAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> alarmAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> valetAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> preparePhaseAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> chargingSettingsAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> secretKnowledgeRequired = BehaviorRelay.create();
    private BehaviorRelay<Boolean> lastUpdateAvailable = BehaviorRelay.create();
    private BehaviorRelay<String> vehicleAddressSubject = BehaviorRelay.create();

    /**
     * Written only by listenForConnectedCommandAvailabilityUpdates during onStart; it keeps its
     * last value across onStop because clearing the disposables does not reset the relay.
     */
    private BehaviorRelay<Boolean> connectedCommandAvailableSubject = BehaviorRelay.create();

    private BehaviorRelay<Boolean> vehicleTimerAvailable = BehaviorRelay.create();
    private BehaviorRelay<Boolean> remote360Supported = BehaviorRelay.create();

    /**
     * Holds the charging timer type read from the vehicle in initEngineCommandsAvailability;
     * onChargingTimerClicked reads it synchronously with getValue, which returns null until a
     * non-null type has been accepted.
     */
    private BehaviorRelay<ChargingTimerType> timerTypeSubject = BehaviorRelay.create();

    /**
     * Starts as an empty stream, so observePrepareVehicleStatus called before init returns a
     * stream that completes with no items; init replaces the field, but a subscriber that took the
     * earlier stream keeps the empty one.
     */
    private Observable<PrepareVehicleStatus> prepareVehicleStatus = Observable.empty();

    private final RemoteServicesService remoteServices;
    private final VehicleProvider activeVehicleProvider;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables;
    private final AnalyticsTracker analyticsTracker;
    private final ActivationRepository activationRepository;
    private final RemoteCommunicationClient remoteCommunicationClient;
    private final VehicleStatusRepository vehicleStatusRepository;
    private final Remote360Feature remote360Feature;
    private final RemoteServiceNameMapper remoteServiceNameMapper;
    private final PositionConverter positionConverter;
    private final AddressResolver addressResolver;
    private final TimeFormatter timeFormatter;
    private final RemoteTimerRepository remoteTimerRepository;
    private final PrepareVehicleRepository prepareVehicleRepository;
    private final ConnectedCommandRepository connectedCommandRepository;

    /**
     * Minimum lead time, in milliseconds, that a future climate timer start must keep from the
     * current whole minute; used only by isStartTimeValid.
     */
    private final long offsetLimitMillis;
    private NetworkMonitor networkMonitor;
    /**
     * Type of the last remote service whose failure carried a known type; written only in
     * publishRemoteServiceStatus and read by showLastRemoteServiceStatus, and it stays unchanged
     * when a failure has no type.
     */
    private RemoteServiceType lastRemoteService;
    /**
     * -1 marks that nothing is pending; any other value is a result code handled once by
     * handlePendingTimerAction and then reset to -1.
     */
    private int pendingTimerAction = -1;
    /**
     * Stays false until the network monitor emits after onStart, so until then every tap guarded
     * by it shows the no-connectivity state instead of sending a command.
     */
    private boolean isNetworkAvailable = false;
    private final Resources resources;

    public RemoteServicesPresenter(RemoteServicesService remoteServices,
                                   VehicleProvider vehicleProvider,
                                   SchedulerProvider schedulers,
                                   ActivationRepository activationRepository,
                                   RemoteCommunicationClient remoteCommunicationClient,
                                   NetworkMonitor networkMonitor,
                                   VehicleStatusRepository vehicleStatusRepository,
                                   CompositeDisposable disposables,
                                   long offsetLimitMillis,
                                   AnalyticsTracker analyticsTracker,
                                   Remote360Feature remote360Feature,
                                   RemoteServiceNameMapper remoteServiceNameMapper,
                                   PositionConverter positionConverter,
                                   AddressResolver addressResolver,
                                   TimeFormatter timeFormatter,
                                   RemoteTimerRepository remoteTimerRepository,
                                   PrepareVehicleRepository prepareVehicleRepository,
                                   ConnectedCommandRepository connectedCommandRepository,
                                   Resources resources) {
        // Only stores the dependencies; no subscription starts here, as all work begins in init
        // and onStart.
        this.remoteServices = remoteServices;
        this.schedulers = schedulers;
        this.disposables = disposables;
        this.analyticsTracker = analyticsTracker;
        this.offsetLimitMillis = offsetLimitMillis;
        this.vehicleStatusRepository = vehicleStatusRepository;
        this.activationRepository = activationRepository;
        this.networkMonitor = networkMonitor;
        this.remoteCommunicationClient = remoteCommunicationClient;
        this.remote360Feature = remote360Feature;
        this.remoteServiceNameMapper = remoteServiceNameMapper;
        this.positionConverter = positionConverter;
        this.addressResolver = addressResolver;
        this.timeFormatter = timeFormatter;
        this.remoteTimerRepository = remoteTimerRepository;
        this.prepareVehicleRepository = prepareVehicleRepository;
        this.resources = resources;
        this.activeVehicleProvider = vehicleProvider;
        this.connectedCommandRepository = connectedCommandRepository;
    }

    @Override
    public void init() {
        // Both steps read the active vehicle once; if the vehicle changes later, the relays keep
        // the old flags until init runs again or a successful activation re-runs the availability
        // step.
        initEngineCommandsAvailability();
        initEngineCommandsConditions();

        // Must run before the view calls observePrepareVehicleStatus, because that method wraps
        // whatever stream the field holds at call time.
        initPrepareVehicleStatus();
    }

    @Override
    public void onStart() {
        // Every subscription started here is added to the shared disposables, and onStop clears
        // them, so each onStart creates a fresh set rather than stacking on earlier ones.
        initLastUpdatedTimestamp();
        startMonitoringNetworkAvailability();
        registerForRemoteServicesUpdates();
        registerForRunningRemoteServiceUpdates();
        listenForConnectedCommandAvailabilityUpdates();
    }

    @Override
    public void onStop() {
        // clear disposes every tracked subscription, including observers of commands still in
        // flight, so results arriving after stop are not delivered; unlike dispose it leaves the
        // composite usable for the next onStart.
        disposables.clear();
    }

    @Override
    public void onDoorUnlockWithAuthenticationRequested() {
        // Only asks the view to show its authentication dialog; the unlock itself is sent later
        // through onDoorUnlockAuthenticated.
        viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE_UNLOCK_WITH_AUTHENTICATION_DIALOG);
    }

    @Override
    public void onDoorUnlockAuthenticated() {
        // Goes straight to the service call, skipping the network check and the already-running
        // check that the executeDoorUnlock path performs.
        executeDoorUnlockService();
    }

    /**
     * Gets the relevant view state from the remote service status.
     */
    @Override
    public RemoteServicesViewState getRunningRemoteServiceViewState() {
        // Returns null when there is no active vehicle, nothing is running for its VIN, the
        // running type is null, or the type has no case below; callers must handle null.
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            if (remoteServices.isRemoteServiceRunning(vehicle.getVin())) {
                final RemoteServiceType remoteService = remoteServices.getRunningRemoteService(vehicle.getVin());
                if (remoteService != null) {
                    switch (remoteService) {
                        case DOOR_LOCK:
                            return RemoteServicesViewState.DISPLAY_REMOTE_LOCK_CALL_IN_PROGRESS;
                        case DOOR_UNLOCK:
                            return RemoteServicesViewState.DISPLAY_REMOTE_UNLOCK_CALL_IN_PROGRESS;
                        case HORN_BLOW:
                            return RemoteServicesViewState.DISPLAY_REMOTE_HORN_CALL_IN_PROGRESS;
                        case LIGHT_FLASH:
                            return RemoteServicesViewState.DISPLAY_REMOTE_HEADLIGHT_CALL_IN_PROGRESS;
                        case CLIMATE_NOW:
                            return RemoteServicesViewState.DISPLAY_REMOTE_ACTIVATE_CLIMATE_CALL_IN_PROGRESS;
                        case CLIMATE_CONTROL:
                            return RemoteServicesViewState.DISPLAY_REMOTE_CLIMATE_TIMER_CALL_IN_PROGRESS;
                        case CLIMATE_NOW_REMOTE_ENGINE_START:
                            return RemoteServicesViewState.DISPLAY_REMOTE_ACTIVATE_CLIMATE_RES_CALL_IN_PROGRESS;
                        case CLIMATE_CONTROL_REMOTE_ENGINE_START:
                            return RemoteServicesViewState.DISPLAY_REMOTE_CLIMATE_TIMER_RES_CALL_IN_PROGRESS;
                        case CHARGING_CONTROL:
                            return RemoteServicesViewState.DISPLAY_CHARGING_PROFILE_UPDATE_IN_PROGRESS;
                        case REMOTE360:
                            return RemoteServicesViewState.DISPLAY_REMOTE360_CALL_IN_PROGRESS;
                        default:
                            break;
                    }
                }
            }
        }
        return null;
    }

    private void listenForConnectedCommandAvailabilityUpdates() {
        // Availability is read on the io scheduler and delivered on the main thread; an error is
        // only logged, leaving the relay at its previous value.
        disposables.add(connectedCommandRepository.observeAvailability()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isConnectedCommandAvailable) throws Exception {
                    connectedCommandAvailableSubject.accept(isConnectedCommandAvailable);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable cause) throws Exception {
                    LOGGER.warn("Unable to get availability of connected commant", cause);
                }
            }));
    }

    private void registerForRemoteServicesUpdates() {
        // No scheduler operators are applied, so notifyViewOfRemoteService runs on whatever thread
        // the service emits on; the emitted type is ignored and the state is re-read from the
        // running service instead.
        disposables.add(remoteServices.observeRemoteServiceStarted()
                .subscribe(new Consumer<RemoteServiceType>() {
                    @Override
                    public void accept(RemoteServiceType remoteService) {
                        notifyViewOfRemoteService();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LOGGER.error("Unable to get if remote services initiated", throwable);
                    }
                }));
    }

    private void registerForRunningRemoteServiceUpdates() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        if (vehicle != null) {
            final String vin = vehicle.getVin();
            // Reattaches only when a command is already running as the screen starts, so the view
            // can again follow its progress and outcome.
            if (remoteServices.isRemoteServiceRunning(vehicle.getVin())) {
                final Observable remoteServiceExecutionStatusObservable = remoteServices.getExecutionStatusObservable(vin);
                if( remoteServiceExecutionStatusObservable != null ) {
                    final RemoteServiceType remoteService = remoteServices.getRunningRemoteService(vin);
                    // REMOTE360 runs emit Remote360Status values rather than ExecutionStatus, so
                    // they need their own observer; the raw Observable type lets either observer
                    // be subscribed to the same variable.
                    if (remoteService == RemoteServiceType.REMOTE360) {
                        // The returned subscription is not kept here, but each observer adds its
                        // Disposable to the shared composite in onSubscribe, so onStop still
                        // cancels it.
                        remoteServiceExecutionStatusObservable.observeOn(schedulers.mainThread()).subscribe(createRemote360StatusObserver(disposables));
                    } else {
                        remoteServiceExecutionStatusObservable.observeOn(schedulers.mainThread()).subscribe(createExecutionStatusObserver(disposables));
                    }
                }
            }
        }
    }

    /**
     * Called for each start event; a null state from getRunningRemoteServiceViewState is logged
     * and not sent, because relays cannot carry null.
     */
    private void notifyViewOfRemoteService() {
        final RemoteServicesViewState remoteServicesViewState = getRunningRemoteServiceViewState();
        if (remoteServicesViewState != null) {
            viewStateSubject.accept(remoteServicesViewState);
        } else {
            LOGGER.warn("notifyViewOfRemoteService: Cannot send RemoteRoute of null to view! Did someone forgot to implement a mapping here?");
        }
    }

    @Override
    public void onVehicleFinderClicked() {
        analyticsTracker.track(AnalyticsEvent.VEHICLE_FINDER_OPENED);
        viewStateSubject.accept(RemoteServicesViewState.VEHICLE_FINDER);
    }

    @Override
    public void onDoorLockClicked() {
        // The same guard is repeated in the other tap handlers: with no network only the
        // no-connectivity state is emitted and no request is made.
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            executeDoorLock();
        }
    }

    @Override
    public void onDoorUnlockClicked() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            executeDoorUnlock();
        }
    }

    @Override
    public void onHornBlowClicked() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            executeHornBlow();
        }
    }

    @Override
    public void onLightFlashClicked() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            executeLightFlash();
        }
    }

    @Override
    public void onClimateNowClicked() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            executeClimateNow();
        }
    }

    @Override
    public void onRemote360Clicked() {
        // Compatibility is decided by the phone-side feature check, not by the vehicle flags, and
        // no network check is made because this only opens a screen.
        if (isVehicleSupportedRemote360()) {
            analyticsTracker.track(AnalyticsEvent.REMOTE360_PRESS);
            viewStateSubject.accept(RemoteServicesViewState.REMOTE_VIEW_3D_SCREEN);
        } else {
            viewStateSubject.accept(RemoteServicesViewState.REMOTE_VIEW_3D_SCREEN_PHONE_NOT_COMPATIBLE);
        }
    }

    @Override
    public void onPrepareVehicleClicked() {
        analyticsTracker.track(AnalyticsEvent.PREPARE_VEHICLE_BUTTON_TAPPED);
        viewStateSubject.accept(RemoteServicesViewState.PREPARE_VEHICLE_SCREEN);
    }

    @Override
    public void onChargingTimerClicked() {
        // Null when init found no vehicle or the vehicle had no timer type; in that case no
        // analytics event is tracked, but the management screen is still requested.
        final ChargingTimerType chargingTimerType = timerTypeSubject.getValue();

        if (chargingTimerType != null) {
            switch (chargingTimerType) {
                case TWO_TIMES_TIMER:
                    analyticsTracker.track(AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_TAP_EDIT);
                    break;
                case WEEKLY_PLANNER:
                    analyticsTracker.track(AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT);
                    break;
                default:
                    break;
            }
        }

        viewStateSubject.accept(RemoteServicesViewState.DISPLAY_CHARGING_TIMER_MANAGEMENT);
    }

    @Override
    public void onClimateTimerClicked() {
        analyticsTracker.track(AnalyticsEvent.CLIMATE_START_TIMER_TAP);
        viewStateSubject.accept(RemoteServicesViewState.DISPLAY_CLIMATE_TIMER);
    }

    @Override
    public void onClimateNowResClicked() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            analyticsTracker.track(AnalyticsEvent.RES_CLIMATIZE_NOW);
            // Only shows the disclaimer; the climate command is sent by onClimateNowResConfirmed
            // once the user confirms.
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_CLIMATE_NOW_RES_DISCLAIMER);
        }
    }

    @Override
    public void onClimateTimerResClicked() {
        analyticsTracker.track(AnalyticsEvent.RES_DEPARTURE_TIMER);
        viewStateSubject.accept(RemoteServicesViewState.DISPLAY_CLIMATE_TIMER_RES);
    }

    @Override
    public void onClimateNowResConfirmed(final Long duration) {
        // Zero or negative durations become null before the call, e.g. 0 gives null and 20 stays
        // 20.
        final Long durationNormalized = duration <= 0 ? null : duration;

        // The returned stream is subscribed on io and observed on main like the other commands;
        // its observer registers the subscription with the disposables.
        remoteTimerRepository.executeClimateNowRes(durationNormalized)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(createExecutionStatusObserver(disposables));
    }

    @Override
    public void showLastRemoteServiceStatus() {
        // Rebuilds a status for lastRemoteService with the second argument false and the mapper's
        // pending message, and sends it on the pending-request relay rather than the status relay.
        final String remoteServiceName = remoteServiceNameMapper.getName(lastRemoteService);
        final RemoteServiceStatus remoteServiceStatus = new RemoteServiceStatus(remoteServiceName,
                false,
                remoteServiceNameMapper.getPendingMessage(lastRemoteService));
        pendingRequestSubject.accept(remoteServiceStatus);
    }

    @Override
    public void onActivateRemoteServicesClicked() {
        requestRemoteServiceActivation();
    }

    @Override
    public void onClimateTimerStartTimeSelected(Long startTime) {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            // startTime is taken as epoch milliseconds in the device's default time zone; only its
            // hour and minute reach the timer below, so the date is dropped after validation.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);

            // For example, with a 15-minute limit and the current minute at 10:00, a start of
            // 10:10 is rejected and 10:20 is accepted.
            if (!isStartTimeValid(calendar)) {
                viewStateSubject.accept(RemoteServicesViewState.DISPLAY_CLIMATE_TIMER_OFFSET_MISMATCH);
                return;
            }

            final ClimateTimer climateTimer = createClimateTimer(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            executeUpdateClimateTimer(climateTimer);
        }
    }

    @Override
    public void onDepartureTimerResActivated() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            // Mirrors the command pattern used elsewhere: request on io, results on main,
            // subscription tracked by the shared observer.
            remoteTimerRepository.executeDepartureTimerRes().subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));
        }
    }

    @Override
    public void refreshLastUpdated() {
        if (!isNetworkAvailable) {
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_NO_NETWORK_CONNECTIVITY);
        } else {
            // The status is read synchronously on the calling thread, and the timestamp is only
            // refreshed if the active vehicle is LSC; the address is not re-resolved here.
            final VehicleStatus vehicleStatus = remoteCommunicationClient.getVehicleStatus();
            updateLastUpdatedTimeStamp(vehicleStatus);
        }
    }

    @Override
    public void setPendingTimerAction(int pendingTimerAction) {
        // Only stores the code; nothing happens until handlePendingTimerAction is called.
        this.pendingTimerAction = pendingTimerAction;
    }

    @Override
    public Observable<Unit> observeFinished() {
        return finishedSubject;
    }

    @Override
    public Observable<RemoteServiceStatus> observeRemoteServiceStatus() {
        // Only this relay is switched to the main thread here; the other relays deliver on the
        // thread that emitted into them.
        return remoteServiceStatusSubject.observeOn(schedulers.mainThread());
    }

    @Override
    public Observable<RemoteServiceStatus> observePendingRequestStatus() {
        return pendingRequestSubject;
    }

    @Override
    public Observable<RemoteServicesViewState> observeViewState() {
        return viewStateSubject;
    }

    @Override
    public Observable<Boolean> observeEngineStartAvailable() {
        return engineStartAvailable;
    }

    @Override
    public Observable<Boolean> observeHornBlowAvailable() {
        return hornBlowAvailable;
    }

    @Override
    public Observable<Boolean> observeLightFlashAvailable() {
        return lightFlashAvailable;
    }

    @Override
    public Observable<Boolean> observeDoorLockAvailable() {
        return doorLockAvailable;
    }

    @Override
    public Observable<Boolean> observeDoorUnlockAvailable() {
        return doorUnlockAvailable;
    }

    @Override
    public Observable<Boolean> observeClimateNowAvailable() {
        return climateNowAvailable;
    }

    @Override
    public Observable<Boolean> observeClimateTimerAvailable() {
        return climateTimerAvailable;
    }

    @Override
    public Observable<Boolean> observeChargingControlAvailable() {
        return chargingControlAvailable;
    }

    @Override
    public Observable<Boolean> observeRemote360Available() {
        return remote360Available;
    }

    @Override
    public Observable<Boolean> observeSunroofAvailable() {
        return sunroofAvailable;
    }

    @Override
    public Observable<Boolean> observeAlarmAvailable() {
        return alarmAvailable;
    }

    @Override
    public Observable<Boolean> observeValetAvailable() {
        return valetAvailable;
    }

    @Override
    public Observable<Boolean> observeClimateNowResActive() {
        // Both values come straight from the timer repository; this presenter keeps no state of
        // its own for them.
        return remoteTimerRepository.observeClimateNowResActive();
    }

    @Override
    public Observable<Boolean> observeDepartureTimerResActive() {
        return remoteTimerRepository.observeDepartureTimerResActive();
    }

    @Override
    public Observable<Boolean> observeClimateNowResEnabled() {
        // The Enabled streams delegate to the Active streams, so both methods deliver the same
        // values.
        return observeClimateNowResActive();
    }

    @Override
    public Observable<Boolean> observeDepartureTimerResEnabled() {
        return observeDepartureTimerResActive();
    }

    @Override
    public Observable<Boolean> observePreparePhaseAvailable() {
        return preparePhaseAvailable;
    }

    @Override
    public Observable<Boolean> observeChargingSettingsAvailable() {
        return chargingSettingsAvailable;
    }

    @Override
    public Observable<Boolean> observeSecretKnowledgeRequired() {
        return secretKnowledgeRequired;
    }

    @Override
    public Observable<Boolean> observeLastUpdateAvailable() {
        return lastUpdateAvailable;
    }

    @Override
    public Observable<PrepareVehicleStatus> observePrepareVehicleStatus() {
        // observeOn is applied to the stream held at call time, so calling this before init yields
        // the empty stream.
        return prepareVehicleStatus.observeOn(schedulers.mainThread());
    }

    @Override
    public Observable<String> observeVehicleAddress() {
        return vehicleAddressSubject;
    }

    @Override
    public Observable<Boolean> observeRemote360Supported() {
        return remote360Supported;
    }

    @Override
    public Observable<Boolean> observeVehicleTimerAvailable() {
        return vehicleTimerAvailable;
    }

    public ClimateTimer createClimateTimer(int hour, int minute) {
        // Builds the timer model through the client; only hour and minute are passed.
        return remoteCommunicationClient.createClimateTimer(hour, minute);
    }

    @Override
    public ClimateType getClimateType() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        // A missing vehicle or a vehicle without a climate type both give NOT_SUPPORTED.
        if (vehicle != null && vehicle.getClimateType() != null) {
            return vehicle.getClimateType();
        }

        return ClimateType.NOT_SUPPORTED;
    }

    @Override
    public Observable<String> observeLastUpdated() {
        return lastUpdatedSubject;
    }

    @Override
    public boolean hasRemoteServices() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        return vehicle != null && vehicle.hasRemoteServices();
    }

    @Override
    public boolean isLscVehicle() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        return vehicle != null && vehicle.isLsc();
    }

    @Override
    public void handlePendingTimerAction() {
        // -1 means no action is pending, so nothing is done and no handler is called.
        if (pendingTimerAction != -1) {
            // result codes reported back by the timer screens
            switch (pendingTimerAction) {
                case 440:
                    onClimateTimerClicked();
                    break;
                case 660:
                    onChargingTimerClicked();
                    break;
                case 550:
                    onClimateTimerResClicked();
                    break;
                default:
                    break;

            }
            // Reset after any code, including an unknown one, so each stored code is handled at
            // most once.
            pendingTimerAction = -1;
        }
    }

    private void initLastUpdatedTimestamp() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            // One status emission feeds both the address lookup and the timestamp; errors are only
            // logged, leaving both relays unchanged.
            disposables.add(vehicleStatusRepository.getVehicleStatus(vehicle.getVin(), false)
                    .observeOn(schedulers.mainThread())
                    .subscribe(new Consumer<VehicleStatus>() {
                        @Override
                        public void accept(VehicleStatus vehicleStatus) {
                            resolveVehicleAddress(vehicleStatus);
                            updateLastUpdatedTimeStamp(vehicleStatus);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LOGGER.warn("Unable to get vehicle status",
                                    throwable);
                        }
                    }));
        }
    }

    /**
     * Only LSC vehicles get a timestamp; for others nothing is emitted, so lastUpdatedSubject
     * subscribers receive no value.
     */
    private void updateLastUpdatedTimeStamp(final VehicleStatus vehicleStatus) {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        if (vehicle != null && vehicle.isLsc()) {
            LOGGER.debug("Vehicle is LSC. Updating last updated timestamp");
            final String lastUpdateTime = TimestampFormatter.format(timeFormatter, vehicleStatus);
            if (lastUpdateTime == null) {
                // When the formatter gives null, a double-dash placeholder string from the
                // resources is shown instead.
                lastUpdatedSubject.accept(resources.getString(R.string.double_dash));
            } else {
                lastUpdatedSubject.accept(lastUpdateTime);
            }
        } else {
            LOGGER.debug("No vehicle or vehicle is non LSC. Nothing to update in the car area");
        }
    }

    private void resolveVehicleAddress(final VehicleStatus vehicleStatus) {
        // Address lookup runs only for a non-null status whose position is present and reported
        // OK; otherwise only a warning is logged.
        if (vehicleStatus != null && vehicleStatus.getPosition() != null
                && vehicleStatus.getPosition().getStatus() == PositionStatus.OK) {
            final LatLng carPosition = positionConverter.toLatLng(vehicleStatus.getPosition());

            if (carPosition != null) {
                disposables.add(addressResolver.resolveAddress(carPosition)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(new Consumer<Address>() {
                            @Override
                            public void accept(Address address) {
                                // The resolved address is formatted by the converter before being
                                // replayed to subscribers.
                                vehicleAddressSubject.accept(positionConverter.formatAddress(address));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LOGGER.error("Unable to get best match for vehicle position", throwable);
                                // On lookup failure an empty string is pushed, replacing any
                                // earlier address the BehaviorRelay would replay.
                                vehicleAddressSubject.accept("");
                            }
                        }));
            } else {
                LOGGER.warn("Vehicle position not determined: address formatter could not process position because either lat or lon are null");
            }

        } else {
            LOGGER.warn("Vehicle position not determined: vehicle status received is not valid");
        }
    }

    private void initEngineCommandsAvailability() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        if (vehicle != null) {
            // Each flag is copied once from the vehicle into its BehaviorRelay; this method runs
            // again after a successful activation, so the flags can change.
            engineStartAvailable.accept(vehicle.isEngineStartAvailable());
            hornBlowAvailable.accept(vehicle.isHornBlowAvailable());
            lightFlashAvailable.accept(vehicle.isLightFlashAvailable());
            doorLockAvailable.accept(vehicle.isDoorLockAvailable());
            doorUnlockAvailable.accept(vehicle.isDoorUnlockAvailable());
            climateNowAvailable.accept(vehicle.isClimateNowAvailable());
            climateTimerAvailable.accept(vehicle.isClimateTimerAvailable());
            chargingControlAvailable.accept(vehicle.isChargingControlAvailable());
            remote360Available.accept(vehicle.isRemote360Available());
            sunroofAvailable.accept(vehicle.isSunroofAvailable());
            alarmAvailable.accept(vehicle.isAlarmAvailable());
            valetAvailable.accept(vehicle.isValetAvailable());
            vehicleTimerAvailable.accept(vehicle.isVehicleTimerAvailable());
            remote360Supported.accept(vehicle.isRemote360Supported());
            preparePhaseAvailable.accept(vehicle.isPreparePhaseAvailable());
            chargingSettingsAvailable.accept(vehicle.isChargingSettingsAvailable());

            // Guarded because RxRelay rejects null values; without a type the relay keeps its
            // previous value or stays empty.
            if (vehicle.getChargingTimerType() != null) {
                timerTypeSubject.accept(vehicle.getChargingTimerType());
            }
        }
    }

    private void initEngineCommandsConditions() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        if (vehicle != null) {
            // lastUpdateAvailable set here may later be overwritten by the activation outcome in
            // requestRemoteServiceActivation.
            secretKnowledgeRequired.accept(vehicle.isSecretKnowledgeRequired());
            lastUpdateAvailable.accept(vehicle.isLastUpdateAvailable());
        }
    }

    private void initPrepareVehicleStatus() {
        // flatMap with Observable.just gives exactly one status per repository state, so it acts
        // as a one-to-one mapping.
        prepareVehicleStatus = prepareVehicleRepository.observeState()
                .flatMap(new Function<PrepareVehicleState, Observable<PrepareVehicleStatus>>() {
                    @Override
                    public Observable<PrepareVehicleStatus> apply(PrepareVehicleState prepareVehicleState) throws Exception {
                        final List<PrepareVehicleStep> steps = new ArrayList<>();
                        boolean isProgressVisible = false;
                        // Any state other than Ready maps to a status with progress hidden and an
                        // empty step list; for Ready, the steps are copied into a new list.
                        if (prepareVehicleState instanceof PrepareVehicleState.Ready) {
                            final PrepareVehicleStatus readyStatus = ((PrepareVehicleState.Ready) prepareVehicleState).getStatus();
                            isProgressVisible = readyStatus.isProgressVisible();
                            steps.addAll(readyStatus.getSteps());
                        }
                        return Observable.just(new PrepareVehicleStatus(isProgressVisible, steps));
                    }
                });
    }

    private boolean isVehicleSupportedRemote360() {
        return remote360Feature.isSupported();
    }

    private void executeHornBlow() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            // The command request runs on io and its results arrive on main; with no active
            // vehicle nothing is sent and the view gets no state.
            remoteServices.executeHornBlow(vehicle.getVin())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));
        } else {
            LOGGER.debug("executeHornBlow(). No active vehicle.");
        }
    }

    private void executeLightFlash() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            remoteServices.executeLightFlash(vehicle.getVin())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));

        } else {
            LOGGER.debug("executeLightFlash(). No active vehicle.");
        }
    }

    private void executeClimateNow() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            // The vehicle's climate type is passed through as read, without the NOT_SUPPORTED
            // fallback that getClimateType applies.
            remoteServices.executeClimateNow(vehicle.getVin(), vehicle.getClimateType())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));
        } else {
            LOGGER.debug("executeClimateNow(). No active vehicle.");
        }
    }

    private void executeUpdateClimateTimer(final ClimateTimer refClimateTimerModel) {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            // The vehicle's own timer settings are sent along with the new timer built from the
            // selected hour and minute.
            remoteServices.executeUpdateClimateTimer(vehicle.getVin(), refClimateTimerModel, vehicle.getTimerSettings())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));
        } else {
            LOGGER.debug("executeUpdateClimateTimer(). No active vehicle.");
        }
    }

    /**
     * Executes the door unlock unless another remote service is already running.
     */
    private void executeDoorUnlock() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            // This pre-check shows the already-running state without calling the service; other
            // commands learn of a running service only through an AlreadyRunningException in
            // handleRemoteServiceError.
            if (remoteServices.isRemoteServiceRunning(vehicle.getVin())) viewStateSubject.accept(RemoteServicesViewState.DISPLAY_OTHER_REMOTE_SERVICE_ALREADY_RUNNING);
            else executeDoorUnlockService();
        }  else {
            LOGGER.debug("executeDoorUnlock(). No active vehicle.");
        }
    }

    /**
     * Executes the door unlock remote service.
     */
    private void executeDoorUnlockService() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            remoteServices.executeDoorUnlock(vehicle.getVin())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));
        } else {
            LOGGER.debug("executeDoorUnlockService(). No active vehicle.");
        }
    }

    private void executeDoorLock() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();

        if (vehicle != null) {
            remoteServices.executeDoorLock(vehicle.getVin())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(createExecutionStatusObserver(disposables));

        } else {
            LOGGER.debug("executeDoorLock(). No active vehicle.");
        }
    }

    private void startMonitoringNetworkAvailability() {
        // No scheduler operators are applied, so the flag is written on whatever thread the
        // monitor emits on.
        disposables.add(networkMonitor.observeNetworkAvailability().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAvailable) {
                isNetworkAvailable = isAvailable;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LOGGER.warn("Unable to get network availability update", throwable);
            }
        }));
    }

    /**
     * Every caller passes the presenter's own composite, so each command subscription is cancelled
     * by onStop.
     */
    private Observer<ExecutionStatus> createExecutionStatusObserver(final CompositeDisposable disposables) {
        return new Observer<ExecutionStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExecutionStatus executionStatus) {
                // Only EXECUTED is acted on; other states are ignored, and onComplete does
                // nothing, so a stream that ends without EXECUTED leaves any progress notification
                // visible.
                if (ExecutionState.EXECUTED == executionStatus.getState()) {
                    viewStateSubject.accept(RemoteServicesViewState.HIDE_ALL_USER_NOTIFICATIONS);
                    finishedSubject.accept(Unit.INSTANCE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // All failures, including typed ones, go through one handler so the mapping from
                // exception to view state lives in a single place.
                RemoteServicesPresenter.this.handleRemoteServiceError(throwable);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private Observer<Remote360Status> createRemote360StatusObserver(final CompositeDisposable disposables) {
        return new Observer<Remote360Status>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Remote360Status remote360Status) {
                // Only FINISHED hides notifications and signals completion; other Remote360Status
                // values are ignored.
                if (Remote360Status.FINISHED == remote360Status) {
                    viewStateSubject.accept(RemoteServicesViewState.HIDE_ALL_USER_NOTIFICATIONS);
                    finishedSubject.accept(Unit.INSTANCE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Remote360 errors skip handleRemoteServiceError and always show the same generic
                // error state after hiding notifications.
                viewStateSubject.accept(RemoteServicesViewState.HIDE_ALL_USER_NOTIFICATIONS);
                viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE360_ERROR);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Checks run in order and the first matching type wins, so moving a branch can change which
     * view state a given exception produces.
     */
    private void handleRemoteServiceError(Throwable throwable) {
        // Handle exceptions
        if (throwable instanceof AlreadyRunningException) {
            LOGGER.debug("A Remote Service is already running.");
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_OTHER_REMOTE_SERVICE_ALREADY_RUNNING);
        } else if (throwable instanceof SecretKnowledgeInvalidException) {
            LOGGER.debug("Secret knowledge answer is invalid");
            viewStateSubject.accept(RemoteServicesViewState.DOOR_UNLOCK_SECRET_KNOWLEDGE_ANSWER_INVALID);
        } else if (throwable instanceof SecretKnowledgeLockedException) {
            LOGGER.warn("Secret Knowledge was locked due to repeated wrong attempts");
            viewStateSubject.accept(RemoteServicesViewState.DOOR_UNLOCK_SECRET_KNOWLEDGE_LOCKED);
        } else if (throwable instanceof ExecutionTerminatedException) {
            LOGGER.warn("Remote service execution terminated without invoking the remote service on the car.");
            // The service type comes from the execution status carried by the exception, so the
            // message names the command that was stopped.
            publishRemoteServiceStatus(((ExecutionTerminatedException) throwable).getExecutionStatus().getRemoteService());
        } else if (throwable instanceof PollingCanceledException) {
            LOGGER.warn("Remote service ExecutionStatus polling was canceled by the cancel function.");
            publishRemoteServiceStatus(((PollingCanceledException) throwable).getRemoteService());
        } else if (throwable instanceof RemoteServiceException) {
            publishRemoteServiceStatus(((RemoteServiceException) throwable).getRemoteService());
        } else {
            LOGGER.warn("Remote service execution has failed", throwable);
            // Unknown errors produce a status with a null type, which sets the second argument
            // false and leaves lastRemoteService unchanged.
            publishRemoteServiceStatus(null);
        }
    }

    private void publishRemoteServiceStatus(RemoteServiceType remoteService) {
        // Notifications are hidden first so progress dialogs are cleared before the failure status
        // reaches the view.
        viewStateSubject.accept(RemoteServicesViewState.HIDE_ALL_USER_NOTIFICATIONS);
        final String remoteServiceName = remoteServiceNameMapper.getName(remoteService);
        final RemoteServiceStatus remoteServiceStatus;
        if (remoteService != null) {
            // Remembered so showLastRemoteServiceStatus can later rebuild a pending message for
            // the same command.
            lastRemoteService = remoteService;
            remoteServiceStatus = new RemoteServiceStatus(remoteServiceName, true, null);
        } else {
            remoteServiceStatus = new RemoteServiceStatus(remoteServiceName, false, null);
        }
        remoteServiceStatusSubject.accept(remoteServiceStatus);
    }

    private boolean isStartTimeValid(Calendar calendar) {
        // Truncates the clock to the whole minute, e.g. 10:00:59.500 becomes 10:00:00.000, so the
        // comparison matches minute-precision timer picks.
        final long currentTimeMillis = (System.currentTimeMillis() / 60000) * 60000;
        // A time is valid if it is at least offsetLimitMillis after the current minute, or
        // strictly before it; only the window in between is rejected, and a null calendar is
        // invalid.
        return calendar != null && ((offsetLimitMillis + currentTimeMillis <= calendar.getTimeInMillis())
                || (currentTimeMillis > calendar.getTimeInMillis()));
    }

    /**
     * The lint warning is suppressed because the subscription is still tracked: onSubscribe adds
     * it to the shared disposables.
     */
    @SuppressLint("RxLeakedSubscription")
    private void requestRemoteServiceActivation() {
        final Vehicle vehicle = activeVehicleProvider.getActiveVehicle();
        if (vehicle != null) {
            // The in-progress state is sent before the request so the view can show progress while
            // activation runs on io.
            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE_SERVICES_ACTIVATION_IN_PROGRESS);
            activationRepository.activateRemoteServices(vehicle.getVin())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {

                        // Holds the last emitted activation state; if the stream completes without
                        // emitting, it stays false and activation is treated as failed.
                        private boolean isActive = false;

                        @Override
                        public void onNext(Boolean remoteServicesActivationState) {
                            isActive = remoteServicesActivationState;
                        }

                        @Override
                        public void onComplete() {
                            LOGGER.debug("Remote services activation completed. Are remote services active? " + isActive);
                            // The last-update flag follows the activation outcome, whatever value
                            // init had set.
                            lastUpdateAvailable.accept(isActive);
                            if (isActive) {
                                // Re-reads the vehicle's feature flags so the view reflects
                                // services that activation made available.
                                initEngineCommandsAvailability();
                                viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE_SERVICES_ACTIVATION_SUCCESS);
                            } else {
                                viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE_SERVICES_ACTIVATION_ERROR);
                            }
                            // Timestamp and address are reloaded after either completion outcome,
                            // but not after onError, which only logs and shows the error state.
                            initLastUpdatedTimestamp();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LOGGER.warn("Unable to activate Remote Services", e);
                            viewStateSubject.accept(RemoteServicesViewState.DISPLAY_REMOTE_SERVICES_ACTIVATION_ERROR);
                        }
                    });
        } else {
            LOGGER.debug("requestRemoteServiceActivation(). No active vehicle.");
        }

    }

    @Override
    public void deinit() {}
}
