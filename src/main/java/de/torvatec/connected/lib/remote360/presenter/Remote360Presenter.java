package de.torvatec.connected.lib.remote360.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.remote.remoteCommunication.data.model.remote360.Remote360Execution;
import com.bmwmap.api.maps.model.LatLng;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.common.location.PositionConverter;
import de.torvatec.connected.lib.common.rx.SchedulerProvider;
import de.torvatec.connected.lib.network.NetworkMonitor;
import de.torvatec.connected.lib.remote360.model.BowlConfig;
import de.torvatec.connected.lib.remote360.model.ExecutionInfo;
import de.torvatec.connected.lib.remote360.state.ErrorState;
import de.torvatec.connected.lib.remote360.state.ExecutingState;
import de.torvatec.connected.lib.remote360.state.FailedState;
import de.torvatec.connected.lib.remote360.state.GalleryState;
import de.torvatec.connected.lib.remote360.state.LoadingState;
import de.torvatec.connected.lib.remote360.state.NoInternetState;
import de.torvatec.connected.lib.remote360.state.PrepareRequiredState;
import de.torvatec.connected.lib.remote360.state.PreparedState;
import de.torvatec.connected.lib.remote360.state.PreparingState;
import de.torvatec.connected.lib.remote360.state.RefreshState;
import de.torvatec.connected.lib.remote360.state.Remote360State;
import de.torvatec.connected.lib.remote360.state.ResetState;
import de.torvatec.connected.lib.remote360.state.RetryState;
import de.torvatec.connected.lib.remote360.state.TimestampGeoState;
import de.torvatec.connected.lib.remote360.state.TransmissionState;
import de.torvatec.connected.lib.remote_services.model.AlreadyRunningException;
import de.torvatec.connected.lib.remote_services.model.Remote360Status;
import de.torvatec.connected.lib.remote_services.services.RemoteServicesService;
import de.torvatec.connected.lib.settings.format.TimeFormatter;
import de.torvatec.connected.lib.vehicle.model.entity.Vehicle;
import de.torvatec.connected.lib.vehicle.provider.VehicleProvider;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyPairGenerator;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The remote 360 screen of the active vehicle: shows the pictures of its latest remote 360
 * execution and runs a new one on refresh, after registering this phone's public key for the
 * vehicle where it has none; saves snapshots of the view to the gallery and shares them.
 * Its streams but shareContent replay their latest value, so the view may subscribe after init.
 */
public class Remote360Presenter {

    private static final Logger LOGGER = LoggerFactory.getLogger(Remote360Presenter.class);

    private final VehicleProvider vehicleProvider;
    private final RemoteCommunicationClient remoteCommunicationClient;
    private final RemoteServicesService remoteServices;
    private final NetworkMonitor networkMonitor;
    private final SchedulerProvider schedulers;
    private final TimeFormatter timeFormatter;
    private final PositionConverter positionConverter;
    private final Resources resources;
    private final File galleryDirectory;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final BehaviorRelay<Remote360State> nextIntent = BehaviorRelay.create();
    private final BehaviorRelay<BowlConfig> rendererConfig = BehaviorRelay.create();
    private final BehaviorRelay<ExecutionInfo> executionInformation = BehaviorRelay.create();
    private final BehaviorRelay<TimestampGeoState> timestampGeo = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> driverDisabled = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> mguSupported = BehaviorRelay.create();
    private final PublishRelay<File> shareContent = PublishRelay.create();

    private Vehicle vehicle;
    /** Whether the button registers this phone's public key rather than refreshing. */
    private boolean prepareRequired;

    public Remote360Presenter(VehicleProvider vehicleProvider, RemoteCommunicationClient remoteCommunicationClient,
                              RemoteServicesService remoteServices, NetworkMonitor networkMonitor,
                              SchedulerProvider schedulers, TimeFormatter timeFormatter,
                              PositionConverter positionConverter, Resources resources, File galleryDirectory) {
        this.vehicleProvider = vehicleProvider;
        this.remoteCommunicationClient = remoteCommunicationClient;
        this.remoteServices = remoteServices;
        this.networkMonitor = networkMonitor;
        this.schedulers = schedulers;
        this.timeFormatter = timeFormatter;
        this.positionConverter = positionConverter;
        this.resources = resources;
        this.galleryDirectory = galleryDirectory;
    }

    /** Reads the vehicle's flags and loads its latest pictures; without an active vehicle, nothing can be loaded. */
    public void init() {
        vehicle = vehicleProvider.getActiveVehicle();
        if (vehicle == null) {
            LOGGER.warn("No active vehicle to show remote 360 pictures of");
            fail();
            return;
        }
        mguSupported.accept(vehicle.isMgu());
        prepareRequired = !remoteCommunicationClient.hasRemote360PublicKey(vehicle.getVin());
        loadExecution();
    }

    public void deinit() {
        disposables.dispose();
    }

    /** A view that comes back without network is told so. */
    public void onViewResumed() {
        if (!isOnline()) {
            nextIntent.accept(new NoInternetState());
        }
    }

    public void onRefreshClicked() {
        if (!isOnline()) {
            nextIntent.accept(new NoInternetState());
        } else if (prepareRequired) {
            prepare();
        } else {
            refresh();
        }
    }

    public void centerCar() {
        nextIntent.accept(new ResetState());
    }

    /** Stores the snapshot in the gallery, then opens it. */
    public void saveSnapshot(Bitmap snapshot) {
        disposables.add(writePng(galleryDirectory, "remote360_" + System.currentTimeMillis() + ".png", snapshot)
                .subscribe(file -> nextIntent.accept(new GalleryState()),
                        throwable -> LOGGER.error("Unable to save the snapshot", throwable)));
    }

    /** Writes the snapshot as PNG into the directory and emits the file on shareContent. */
    public void shareSnapshot(File directory, Bitmap snapshot) {
        disposables.add(writePng(directory, "remote360.png", snapshot)
                .subscribe(shareContent, throwable -> LOGGER.error("Unable to write the snapshot to share", throwable)));
    }

    public Observable<ExecutionInfo> executionInformation() {
        return executionInformation;
    }

    public Observable<BowlConfig> rendererConfig() {
        return rendererConfig;
    }

    public Observable<Remote360State> nextIntent() {
        return nextIntent;
    }

    public Observable<Boolean> driverDisabled() {
        return driverDisabled;
    }

    public Observable<Boolean> mguSupported() {
        return mguSupported;
    }

    public Observable<TimestampGeoState> timestampGeo() {
        return timestampGeo;
    }

    public Observable<File> shareContent() {
        return shareContent;
    }

    private void loadExecution() {
        nextIntent.accept(new LoadingState());
        disposables.add(Maybe.fromCallable(() -> remoteCommunicationClient.getLatestRemote360Execution(vehicle.getVin()))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::show, throwable -> {
                    LOGGER.error("Unable to load the remote 360 pictures", throwable);
                    fail();
                }, () -> {
                    // no pictures yet: the renderer shows its placeholder
                    rendererConfig.accept(new BowlConfig(null, null, null, null, Collections.emptySet()));
                    timestampGeo.accept(new TimestampGeoState(false, ""));
                    ready();
                }));
    }

    private void show(Remote360Execution execution) {
        rendererConfig.accept(new BowlConfig(decode(execution.getFrontImage()), decode(execution.getRearImage()),
                decode(execution.getLeftImage()), decode(execution.getRightImage()), execution.getConditions()));
        final LatLng latLng = execution.getPosition() == null ? null : positionConverter.toLatLng(execution.getPosition());
        executionInformation.accept(new ExecutionInfo(vehicle.getVin(), execution.getTimestamp(), latLng == null ? null : new ExecutionInfo.Location(latLng)));
        final String time = timeFormatter.format(execution.getTimestamp());
        timestampGeo.accept(new TimestampGeoState(true, latLng == null ? time
                : resources.getString(R.string.remote_360_timestamp_geo, time, latLng.latitude, latLng.longitude)));
        ready();
    }

    /** The failure over the renderer's placeholder, so that the screen stays usable and can be left. */
    private void fail() {
        rendererConfig.accept(new BowlConfig(null, null, null, null, Collections.emptySet()));
        nextIntent.accept(new FailedState());
    }

    /** Once loaded, a refresh is possible unless the driver turned remote 360 off in the car. */
    private void ready() {
        final boolean disabled = vehicle.isRemote360DriverDisabled();
        driverDisabled.accept(disabled);
        if (!disabled) {
            nextIntent.accept(prepareRequired ? new PrepareRequiredState() : new RefreshState());
        }
    }

    /** Makes this phone's key pair and uploads its public key for the vehicle. */
    private void prepare() {
        nextIntent.accept(new PreparingState());
        disposables.add(Single.fromCallable(() -> remoteCommunicationClient.uploadRemote360PublicKey(vehicle.getVin(),
                        KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic().getEncoded()))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(accepted -> {
                    prepareRequired = !accepted;
                    nextIntent.accept(accepted ? new RefreshState() : new PreparedState());
                }, throwable -> {
                    LOGGER.error("Unable to upload this phone's public key", throwable);
                    nextIntent.accept(new PreparedState());
                }));
    }

    /** Asks the car for new pictures; another remote service running for the car is to be retried later. */
    private void refresh() {
        nextIntent.accept(new ExecutingState());
        disposables.add(remoteServices.executeRemote360(vehicle.getVin())
                .distinctUntilChanged()
                .observeOn(schedulers.mainThread())
                .subscribe(status -> {
                    if (status == Remote360Status.TRANSMITTING) {
                        nextIntent.accept(new TransmissionState());
                    } else if (status == Remote360Status.FINISHED) {
                        loadExecution();
                    }
                }, throwable -> {
                    LOGGER.error("Remote 360 execution failed", throwable);
                    nextIntent.accept(throwable instanceof AlreadyRunningException ? new RetryState() : new ErrorState());
                }));
    }

    private boolean isOnline() {
        return networkMonitor.observeNetworkAvailability().blockingFirst();
    }

    private static Bitmap decode(byte[] image) {
        return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    private Single<File> writePng(final File directory, final String name, final Bitmap bitmap) {
        return Single.fromCallable(() -> {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Unable to create " + directory);
            }
            final File file = new File(directory, name);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }).subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
    }
}
