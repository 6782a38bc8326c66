/*
 * A hand-written dependency container. init creates one instance that holds the app context and
 * the objects that must be shared: the backend client, schedulers, vehicle provider,
 * remote-services service, timer repository and analytics tracker. Screens ask it for presenters,
 * which get these shared objects plus new helpers built on each call. The remote 360 component is
 * cached from getRemote360Component until releaseRemote360Component, so every caller in between
 * gets the same presenter.
 */
package de.torvatec.connected.lib.di;

import android.content.Context;

import analytics.AnalyticsService;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;

import de.torvatec.connected.lib.analytics.AnalyticsTracker;
import de.torvatec.connected.lib.analytics.AnalyticsTrackerImpl;
import de.torvatec.connected.lib.cararea.activation.ActivationRepository;
import de.torvatec.connected.lib.common.geocoding.AddressResolver;
import de.torvatec.connected.lib.common.location.PositionConverter;
import de.torvatec.connected.lib.common.rx.SchedulerProvider;
import de.torvatec.connected.lib.connected_command.repository.ConnectedCommandRepository;
import de.torvatec.connected.lib.localization.naming.RemoteServiceNameMapper;
import de.torvatec.connected.lib.network.NetworkMonitor;
import de.torvatec.connected.lib.preparevehicle.repository.PrepareVehicleRepository;
import de.torvatec.connected.lib.remote360.logic.Remote360Feature;
import de.torvatec.connected.lib.remote360.presenter.Remote360Presenter;
import de.torvatec.connected.lib.remote360.view.Remote360Component;
import de.torvatec.connected.lib.remote_services.presenter.RemoteServicesPresenter;
import de.torvatec.connected.lib.remote_services.services.RemoteServicesService;
import de.torvatec.connected.lib.remote_services.services.RemoteTimerRepository;
import de.torvatec.connected.lib.settings.format.TimeFormatter;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;
import de.torvatec.connected.lib.vehicle.status.VehicleStatusRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Creates the app's classes by hand and holds those that live as long as the app.
 */
public final class ComponentManager {

    /**
     * The pause between status polls, handed to RemoteServicesService with MAX_POLLS: 240 × 500 ms
     * = 120,000 ms.
     */
    private static final long POLL_INTERVAL_MILLIS = 500;
    /** Polling is given up after two minutes. */
    private static final long MAX_POLLS = 240;
    /**
     * 15 × 60 × 1000 = 900,000 ms, handed to RemoteServicesPresenter.
     */
    private static final long CLIMATE_TIMER_OFFSET_LIMIT_MILLIS = 15 * 60 * 1000;

    /**
     * Set by init and null before it runs; a second init replaces it, and with it every shared
     * object.
     */
    private static ComponentManager instance;

    private final Context context;
    /**
     * Field initializers run in textual order, so the client must stay above the fields that take
     * it; moving it below them would pass them null.
     */
    private final RemoteCommunicationClient remoteCommunicationClient = new RemoteCommunicationClient();
    private final SchedulerProvider schedulers = new SchedulerProvider();
    private final VehicleProvider vehicleProvider = new VehicleProvider(remoteCommunicationClient);
    private final RemoteServicesService remoteServicesService =
            new RemoteServicesService(remoteCommunicationClient, schedulers, POLL_INTERVAL_MILLIS, MAX_POLLS);
    private final RemoteTimerRepository remoteTimerRepository =
            new RemoteTimerRepository(remoteServicesService, vehicleProvider, remoteCommunicationClient);
    private final AnalyticsTracker analyticsTracker = new AnalyticsTrackerImpl(new AnalyticsService());
    /**
     * Null until it is first requested, and again after releaseRemote360Component.
     */
    private Remote360Component remote360Component;

    private ComponentManager(Context context) {
        this.context = context;
    }

    /** Creates the app's ComponentManager; the Application calls it once. */
    public static void init(Context applicationContext) {
        // Keeps whatever context it is given; ConnectedApplication passes itself, which lives as
        // long as the process.
        instance = new ComponentManager(applicationContext);
    }

    public static ComponentManager getInstance() {
        return instance;
    }

    /** The vehicle backend's client, which the app's classes share. */
    public RemoteCommunicationClient getRemoteCommunicationClient() {
        return remoteCommunicationClient;
    }

    public RemoteServicesPresenter createRemoteServicesPresenter() {
        // Every call gives a new presenter with its own NetworkMonitor, CompositeDisposable and
        // other helpers, while the client, schedulers, services and tracker are the shared fields.
        return new RemoteServicesPresenter(remoteServicesService, vehicleProvider, schedulers,
                new ActivationRepository(remoteCommunicationClient), remoteCommunicationClient,
                new NetworkMonitor(context), new VehicleStatusRepository(remoteCommunicationClient),
                new CompositeDisposable(), CLIMATE_TIMER_OFFSET_LIMIT_MILLIS, analyticsTracker,
                new Remote360Feature(context), new RemoteServiceNameMapper(context.getResources()),
                new PositionConverter(), new AddressResolver(context), new TimeFormatter(context),
                remoteTimerRepository, new PrepareVehicleRepository(vehicleProvider),
                new ConnectedCommandRepository(vehicleProvider), context.getResources());
    }

    /** The remote 360 screen's component, made when first asked for after a release. */
    public Remote360Component getRemote360Component() {
        if (remote360Component == null) {
            remote360Component = new Remote360Component(new Remote360Presenter(vehicleProvider, remoteCommunicationClient,
                    remoteServicesService, new NetworkMonitor(context), schedulers, new TimeFormatter(context),
                    new PositionConverter(), context.getResources(), getRemote360GalleryDirectory()));
        }
        return remote360Component;
    }

    public void releaseRemote360Component() {
        // Drops only the reference; the next getRemote360Component builds a new presenter and
        // component.
        remote360Component = null;
    }

    /** Where remote 360 snapshots saved to the gallery are kept. */
    public File getRemote360GalleryDirectory() {
        // Returns a new File object on each call, under the app's private files directory; the
        // directory itself is not created here.
        return new File(context.getFilesDir(), "remote360_gallery");
    }
}
