/*
 * Starts a remote service for a vehicle through the remote communication client and polls its
 * execution status until it ends. Two maps keyed by VIN hold the state shared by all callers: the
 * type of the running service and the hot, replaying status stream of its execution. Both are
 * filled when an execution starts and cleared when it reaches EXECUTED, fails or runs out of
 * polls. The public execute methods all funnel into the private generic execute, which differs
 * only in the service type, the parameter sent and how each status is reported.
 */
package de.torvatec.connected.lib.remote_services.services;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ClimateTimer;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionState;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.TimerSettings;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;
import com.jakewharton.rxrelay2.PublishRelay;

import de.torvatec.connected.lib.common.rx.SchedulerProvider;
import de.torvatec.connected.lib.remote_services.model.AlreadyRunningException;
import de.torvatec.connected.lib.remote_services.model.ExecutionTerminatedException;
import de.torvatec.connected.lib.remote_services.model.PollingCanceledException;
import de.torvatec.connected.lib.remote_services.model.Remote360Status;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Executes remote services through the backend, one at a time per vehicle. An execution runs on
 * its own once started: its status is polled until EXECUTED or an error, and the latest status is
 * replayed to each subscriber, so a view can detach and attach again.
 */
public class RemoteServicesService {

    private final RemoteCommunicationClient remoteCommunicationClient;
    private final SchedulerProvider schedulers;
    /**
     * Delay between status queries; the first query runs at once, with no delay.
     */
    private final long pollIntervalMillis;
    /**
     * Also the index of the tick that fails: ticks 0 to maxPolls - 1 query the status, so with
     * maxPolls 0 polling fails before any query.
     */
    private final long maxPolls;
    /**
     * A key being present is what marks the vehicle busy; it is checked and set under a lock on
     * this map.
     */
    private final Map<String, RemoteServiceType> runningServices = new ConcurrentHashMap<>();
    /**
     * Per VIN, the replay(1) stream of the running execution; typed Observable<?> because remote
     * 360 reports Remote360Status where the others report ExecutionStatus.
     */
    private final Map<String, Observable<?>> executions = new ConcurrentHashMap<>();
    /**
     * A relay never terminates, and a publish relay gives a subscriber only the services started
     * after it subscribed.
     */
    private final PublishRelay<RemoteServiceType> startedSubject = PublishRelay.create();

    /**
     * @param maxPolls status queries after which polling is given up (PollingCanceledException)
     */
    public RemoteServicesService(RemoteCommunicationClient remoteCommunicationClient, SchedulerProvider schedulers,
                                 long pollIntervalMillis, long maxPolls) {
        this.remoteCommunicationClient = remoteCommunicationClient;
        this.schedulers = schedulers;
        this.pollIntervalMillis = pollIntervalMillis;
        this.maxPolls = maxPolls;
    }

    /**
     * True from the moment the start request is sent until the execution's last status or error,
     * as managed in execute.
     */
    public boolean isRemoteServiceRunning(String vin) {
        return runningServices.containsKey(vin);
    }

    public RemoteServiceType getRunningRemoteService(String vin) {
        return runningServices.get(vin);
    }

    /** Emits each remote service as it starts. */
    public Observable<RemoteServiceType> observeRemoteServiceStarted() {
        return startedSubject;
    }

    /** The statuses of the vehicle's running execution, null when none runs. */
    public Observable<?> getExecutionStatusObservable(String vin) {
        // Use this to attach again rather than subscribing again to the stream an execute method
        // returned: a second subscription to that stream starts a new execution and so fails with
        // AlreadyRunningException while this one runs.
        return executions.get(vin);
    }

    public Observable<ExecutionStatus> executeDoorLock(String vin) {
        return execute(vin, RemoteServiceType.DOOR_LOCK, null);
    }

    public Observable<ExecutionStatus> executeDoorUnlock(String vin) {
        return execute(vin, RemoteServiceType.DOOR_UNLOCK, null);
    }

    public Observable<ExecutionStatus> executeHornBlow(String vin) {
        return execute(vin, RemoteServiceType.HORN_BLOW, null);
    }

    public Observable<ExecutionStatus> executeLightFlash(String vin) {
        return execute(vin, RemoteServiceType.LIGHT_FLASH, null);
    }

    public Observable<ExecutionStatus> executeClimateNow(String vin, ClimateType climateType) {
        return execute(vin, RemoteServiceType.CLIMATE_NOW, climateType);
    }

    public Observable<ExecutionStatus> executeUpdateClimateTimer(String vin, ClimateTimer climateTimer, TimerSettings timerSettings) {
        // The backend receives the timer settings carrying the new climate timer, not the climate
        // timer alone.
        return execute(vin, RemoteServiceType.CLIMATE_CONTROL, timerSettings.withClimateTimer(climateTimer));
    }

    /** The car is asked (INITIATED), transmits its pictures (PENDING), and they are there (EXECUTED). */
    public Observable<Remote360Status> executeRemote360(String vin) {
        // ERROR never reaches this mapping because it fails the stream first, so FINISHED covers
        // EXECUTED and any state other than INITIATED and PENDING.
        return execute(vin, RemoteServiceType.REMOTE360, null, status -> status.getState() == ExecutionState.INITIATED
                ? Remote360Status.EXECUTING
                : status.getState() == ExecutionState.PENDING ? Remote360Status.TRANSMITTING : Remote360Status.FINISHED);
    }

    /**
     * Package-private so RemoteTimerRepository in this package can run its remote engine start
     * services through the same busy check and polling.
     */
    Observable<ExecutionStatus> execute(final String vin, final RemoteServiceType remoteService, final Object parameter) {
        return execute(vin, remoteService, parameter, status -> status);
    }

    /**
     * Starts the remote service when subscribed; fails with AlreadyRunningException while another
     * one runs for the vehicle. Each status is reported as the report function makes it.
     */
    private <T> Observable<T> execute(final String vin, final RemoteServiceType remoteService, final Object parameter,
                                      final Function<ExecutionStatus, T> report) {
        // Deferred so nothing is sent before subscription and each subscription attempts its own
        // start; an exception thrown in here reaches the subscriber as onError.
        return Observable.defer(() -> {
            final String eventId;
            // The check, the start request and the registration happen under one lock, so two
            // callers cannot both start a service for the same VIN; if the client throws, nothing
            // is registered.
            synchronized (runningServices) {
                if (runningServices.containsKey(vin)) {
                    throw new AlreadyRunningException();
                }
                eventId = remoteCommunicationClient.executeRemoteService(vin, remoteService, parameter);
                runningServices.put(vin, remoteService);
            }
            // replay(1) turns polling into one hot stream that is connected just below. It polls
            // whether or not anyone subscribes, disposing a subscriber does not stop it, and a
            // late subscriber gets the latest status first.
            final ConnectableObservable<T> execution = Observable
                    .interval(0, pollIntervalMillis, TimeUnit.MILLISECONDS, schedulers.io())
                    .map(poll -> {
                        // Example with maxPolls 3: ticks 0, 1 and 2 query the backend, and tick 3
                        // fails with PollingCanceledException.
                        if (poll == maxPolls) {
                            throw new PollingCanceledException(remoteService);
                        }
                        final ExecutionStatus status = remoteCommunicationClient.getExecutionStatus(eventId);
                        // An ERROR status becomes a failure, so subscribers never see it as a
                        // normal item.
                        if (status.getState() == ExecutionState.ERROR) {
                            throw new ExecutionTerminatedException(status);
                        }
                        return status;
                    })
                    .takeUntil(status -> status.getState() == ExecutionState.EXECUTED)
                    .doOnEach(signal -> {
                        // ends the execution before its last status or error reaches a subscriber
                        if (!signal.isOnNext() || signal.getValue().getState() == ExecutionState.EXECUTED) {
                            // Clearing here, before the status passes on, lets a subscriber that
                            // reacts to EXECUTED or an error start the next service at once. On
                            // EXECUTED this also runs again at completion, which only removes keys
                            // that are already gone.
                            executions.remove(vin);
                            runningServices.remove(vin);
                        }
                    })
                    .map(report)
                    .replay(1);
            // Registered before connect, so the stream is visible through
            // getExecutionStatusObservable as soon as polling can emit.
            executions.put(vin, execution);
            execution.connect();
            // Announced only after polling has started; the relay's subscribers receive it
            // synchronously on the subscribing thread.
            startedSubject.accept(remoteService);
            // The subscriber gets the replaying stream itself, so it sees the same statuses as any
            // caller of getExecutionStatusObservable.
            return execution;
        });
    }
}
