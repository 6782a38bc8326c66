/*
 * Shows a 3D surround view of the vehicle, built from renderer configs that the presenter
 * publishes, and ties the screen's buttons, menu, warning texts and refresh button to the
 * presenter's streams. onCreate injects the presenter, binds the views, calls presenter.init and
 * collects every stream subscription in one CompositeDisposable, which onDestroy disposes before
 * deinit and before the component is released. Each new BowlConfig replaces the surface view and
 * renderer. While one bowl is initializing, later configs wait in pendingRendererConfig, and the
 * renderer's init callback either restarts with that config or enables the controls and lists
 * warnings. The controlsEnabled flag is written only on the UI thread and gates the menu, refresh
 * clicks and back navigation during loading and capture.
 */
package de.torvatec.connected.lib.remote360.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bmw.view3d.View3dRenderer;
import com.bmw.view3d.View3dSurfaceView;
import com.bmw.view3d.camera.PhysicalCameraId;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.common.BaseActivity;
import de.torvatec.connected.lib.common.ui.dialog.AlertDialogFactory;
import de.torvatec.connected.lib.common.ui.dialog.DialogConfigFactory;
import de.torvatec.connected.lib.common.util.StringUtils;
import de.torvatec.connected.lib.common.widgets.button.AnimatableLoadingButton;
import de.torvatec.connected.lib.common.widgets.snackbar.AppSnackbar;
import de.torvatec.connected.lib.di.ComponentManager;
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
import de.torvatec.connected.lib.remote360.presenter.Remote360Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The screen's state is split between the UI thread and the renderer's init callback, so
 * bowlInitializing and pendingRendererConfig are checked under the activity's own monitor.
 */
public class Remote360Activity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger("remote360");

    /**
     * Nothing in this class assigns the presenter, so it has to be set by the component injection
     * in onCreate before presenter.init runs.
     */
    Remote360Presenter presenter;

    @BindView(2131428699)
    LinearLayout driverDisabledLayout;

    @BindView(2131428702)
    LinearLayout timestampGeoTextLayout;

    @BindView(2131428701)
    TextView timestampGeoTextView;

    @BindView(2131428703)
    TextView errorMessageTextView;

    @BindView(2131428700)
    ImageView warningSignImageView;

    @BindView(2131428698)
    TextView remote360DriverDisabledTextView;

    @BindView(2131428697)
    ProgressBar bowlInitializingProgressBar;

    @BindView(2131428705)
    FloatingActionButton centerCarButton;

    @BindView(2131428704)
    FloatingActionButton captureViewAndShareButton;

    @BindView(2131428759)
    RelativeLayout bowl_holder;

    @BindView(2131428689)
    AnimatableLoadingButton refresh3DViewButton;

    @BindView(2131428706)
    LinearLayout remote360SnackbarRootLayout;

    /**
     * Used only to build the public key error dialog, and never assigned in this class.
     */
    DialogConfigFactory helper;

    /**
     * Never assigned here, yet used in onCreate, so it must already exist when subscribeAll runs.
     * One dispose in onDestroy ends every presenter subscription and the refresh click
     * subscription.
     */
    CompositeDisposable disposables;
    /**
     * Stays null until an ExecutionInfo with a VIN and a positive timestamp arrives. Until then a
     * tap on the timestamp row does nothing.
     */
    private Intent detailsIntent;
    private View3dRenderer renderer;
    private View3dSurfaceView view;
    /**
     * Holds only the latest config that arrived during initialization. If B and then C arrive
     * while A is building, C overwrites B and only C is shown next.
     */
    private BowlConfig pendingRendererConfig;
    /**
     * Kept so that a later resubscription can remove the old click subscription from the
     * composite.
     */
    private Disposable refreshSubscription;
    /**
     * Tells showErrorMessage whether the header line has been written for the current bowl.
     * showRenderer resets it so that each new bowl starts a new warning list.
     */
    private boolean errorShown = false;
    private boolean controlsEnabled = false;
    /**
     * True from showRenderer until the init callback finds no pending config. A config that
     * arrives while it is true is queued instead of being shown.
     */
    private boolean bowlInitializing = false;

    /**
     * Plain explicit intent with no extras. The screen needs no arguments.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, Remote360Activity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because binding looks up the view
        // IDs in it.
        setContentView(R.layout.activity_remote_360);

        // Injection comes before presenter.init and the subscriptions, since both use the injected
        // presenter and disposables.
        ComponentManager.getInstance()
                .getRemote360Component()
                .inject(this);

        ButterKnife.bind(this);
        presenter.init();
        subscribeAll();
        subscribeRefreshClicks();
        // Controls start disabled and are enabled only when the first bowl finishes initializing.
        setControlsEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops presenter emissions from reaching the views while the presenter is
        // being deinitialized.
        disposables.dispose();
        presenter.deinit();
        ComponentManager.getInstance().releaseRemote360Component();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, the first one after onCreate included.
        presenter.onViewResumed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_remote_360, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are swallowed while the controls are disabled.
        if (!controlsEnabled) {
            return true;
        }
        // This menu item takes a snapshot and hands it to presenter.saveSnapshot. Opening the
        // gallery happens separately, when the presenter emits GalleryState.
        if (item.getItemId() == R.id.remote_360_gallery_menu_item) {
            captureBowlFromMenu(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Disables the item and the controls until the bitmap has been handled, so that a second
     * capture cannot overlap. It relies on view being set, which holds once a bowl has been shown.
     * The re-enabling is posted to the UI thread, whatever thread delivers the callback.
     */
    private void captureBowlFromMenu(final MenuItem menuItem) {
        menuItem.setEnabled(false);
        setControlsEnabled(false);
        view.captureBitmap(new View3dSurfaceView.BitmapCallback() {
            @Override
            public void onBitmapCaptured(Bitmap capturedBitmap) {
                presenter.saveSnapshot(capturedBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        menuItem.setEnabled(true);
                        setControlsEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * The button's own enabled state guards this click, and setControlsEnabled maintains that
     * state.
     */
    @OnClick(2131428704)
    public void captureViewAndShareButtonClicked() {
        captureAndShare();
    }

    @OnClick(2131428705)
    public void centerCarButtonClicked() {
        presenter.centerCar();
    }

    @OnClick(2131428700)
    public void warningSignImageViewClicked() {
        // Toggles the warning text: INVISIBLE becomes VISIBLE and VISIBLE becomes INVISIBLE. Only
        // these two values are ever set on this view.
        errorMessageTextView.setVisibility(errorMessageTextView.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(2131428703)
    public void errorMessageTextViewClicked() {
        // Hides the text but keeps it, so the warning icon can show it again.
        errorMessageTextView.setVisibility(View.INVISIBLE);
    }

    @OnClick(2131428702)
    public void timestampGeoTextLayoutClicked() {
        if (detailsIntent != null) {
            startActivity(detailsIntent);
        }
    }

    /**
     * CompositeDisposable.remove also disposes the removed subscription, so resubscribing never
     * leaves two click handlers active. On the first call from onCreate the field is still null.
     */
    private void subscribeRefreshClicks() {
        if (refreshSubscription != null) {
            disposables.remove(refreshSubscription);
        }
        refreshSubscription = refresh3DViewButton.clicks().subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit click) {
                // The refresh button is not disabled by setControlsEnabled, so clicks made while
                // controls are off are dropped here instead.
                if (!controlsEnabled) {
                    return;
                }
                presenter.onRefreshClicked();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to handle remote 360 execution information click", throwable);
            }
        });
        disposables.add(refreshSubscription);

    }

    private void subscribeAll() {
        // All seven presenter subscriptions go into the composite in one call, so they share the
        // activity's lifetime.
        disposables.addAll(subscribeShareContent(), subscribeTimestampGeo(), subscribeDriverDisabled(), subscribeNextIntent(), subscribeRendererReady(), subscribeExecutionInfo(), subscribeMguSupported());
    }

    private Disposable subscribeExecutionInfo() {
        return presenter.executionInformation().subscribe(new Consumer<ExecutionInfo>() {
            @Override
            public void accept(ExecutionInfo executionInfo) {
                // Invalid info leaves any earlier detailsIntent in place, because
                // prepareDetailsIntent returns early for it.
                prepareDetailsIntent(executionInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to ge execution information", throwable);
            }
        });
    }

    private Disposable subscribeRendererReady() {
        return presenter.rendererConfig().subscribe(new Consumer<BowlConfig>() {
            @Override
            public void accept(final BowlConfig config) {
                // A config that arrives while the bowl is still initializing is shown once it is done.
                // The renderer thread's init callback decides under the same lock.
                synchronized (Remote360Activity.this) {
                    if (bowlInitializing) {
                        pendingRendererConfig = config;
                    } else {
                        showRenderer(config);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to determine if renderer is ready", throwable);
            }
        });
    }

    private Disposable subscribeNextIntent() {
        return presenter.nextIntent().subscribe(new Consumer<Remote360State>() {
            @Override
            public void accept(Remote360State nextIntent) throws Exception {
                // Each emitted state is mapped to a button look or a navigation step in
                // updateRefreshButton.
                updateRefreshButton(nextIntent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                logger.error("Unable to handle next intent", e);
            }
        });
    }

    private Disposable subscribeDriverDisabled() {
        return presenter.driverDisabled().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean driverDisabled) {
                // The two views are mutually exclusive. GONE removes the hidden one from the
                // layout, so the other takes its place.
                driverDisabledLayout.setVisibility(driverDisabled ? View.VISIBLE : View.GONE);
                refresh3DViewButton.setVisibility(driverDisabled ? View.GONE : View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to determine if remote 360 is driver disabled", throwable);
            }
        });
    }

    private Disposable subscribeMguSupported() {
        return presenter.mguSupported().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isMguSupported) {
                // Only the wording of the driver-disabled explanation depends on this flag; its
                // visibility comes from driverDisabled.
                remote360DriverDisabledTextView.setText(isMguSupported ? R.string.remote_360_car_settings_driver_disabled_for_hmi_id7 : R.string.remote_360_car_settings_driver_disabled);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to determine if MGU is supported or not", throwable);
            }
        });
    }

    private Disposable subscribeTimestampGeo() {
        return presenter.timestampGeo().subscribe(new Consumer<TimestampGeoState>() {
            @Override
            public void accept(TimestampGeoState state) {
                // INVISIBLE keeps the row's space in the layout, so nearby views do not shift when
                // it appears.
                timestampGeoTextLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.INVISIBLE);
                timestampGeoTextView.setText(state.getText());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to show/hide timestamp and geolocation", throwable);
            }
        });
    }

    private Disposable subscribeShareContent() {
        return presenter.shareContent().subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                // The presenter emits a File after shareSnapshot, so the share chooser opens once
                // the snapshot has been written. Controls are re-enabled afterwards.
                shareFile(file);
                setControlsEnabled(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logger.error("Unable to handle share content intent", throwable);
            }
        });
    }

    private void prepareDetailsIntent(ExecutionInfo executionInfo) {
        // Both a VIN and a positive timestamp are required. For example, an empty VIN or a
        // timestamp of 0 returns here and keeps the previous intent.
        if (StringUtils.isNullOrEmpty(executionInfo.getVin()) || executionInfo.getTimestamp() <= 0) {
            return;
        }

        // A new intent replaces the old one entirely, so coordinates from an earlier execution do
        // not carry over.
        detailsIntent = Remote360DetailsActivity.getStartIntent(getApplicationContext());
        detailsIntent.putExtra("remote360ExecutionInformationVinKey", executionInfo.getVin());
        detailsIntent.putExtra("remote360ExecutionInformationTimestampKey", executionInfo.getTimestamp());

        // Location is optional. Without it the details screen gets only the VIN and timestamp
        // extras.
        if (executionInfo.getLocation() != null) {
            detailsIntent.putExtra("remote360ExecutionInformationLatitudeKey", executionInfo.getLocation().getLatLng().latitude);
            detailsIntent.putExtra("remote360ExecutionInformationLongitudeKey", executionInfo.getLocation().getLatLng().longitude);
        }

    }

    /**
     * The first matching instanceof branch wins, and a state matching none of them is ignored. The
     * boolean passed to setState is true only for the in-progress states (Loading, Executing,
     * Preparing).
     */
    private void updateRefreshButton(Remote360State nextIntent) {
        if (nextIntent instanceof LoadingState) {
            refresh3DViewButton.setState(getString(R.string.loading), View.VISIBLE, true);
        } else if (nextIntent instanceof RefreshState) {
            refresh3DViewButton.setState(getString(R.string.remote_360_refresh_button), View.VISIBLE, false);
        } else if (nextIntent instanceof TransmissionState) {
            startActivity(Remote360TransmissionActivity.getStartIntent(getApplicationContext()));
        } else if (nextIntent instanceof ErrorState) {
            // Error and Failed states hide the button but still set the error text on it.
            refresh3DViewButton.setState(getString(R.string.remote_360_an_error_occurred_error), View.INVISIBLE, false);
        } else if (nextIntent instanceof ResetState) {
            queueBowlReset();
        } else if (nextIntent instanceof NoInternetState) {
            showSnackbar(getString(R.string.no_internet_connection_try_later), 0);
        } else if (nextIntent instanceof GalleryState) {
            startActivity(Remote360GalleryActivity.getStartIntent(getApplicationContext()));
        } else if (nextIntent instanceof FailedState) {
            refresh3DViewButton.setState(getString(R.string.remote_360_an_error_occurred_error), View.INVISIBLE, false);
        } else if (nextIntent instanceof RetryState) {
            // The application context is used because the activity finishes right after the toast
            // is queued.
            final Context context = getApplicationContext();
            Toast.makeText(context, getString(R.string.remote_360_try_again), Toast.LENGTH_LONG).show();
            finish();
        } else if(nextIntent instanceof ExecutingState) {
            refresh3DViewButton.setState(getString(R.string.loading), View.INVISIBLE, true);
        } else if (nextIntent instanceof PrepareRequiredState) {
            refresh3DViewButton.setState(getString(R.string.remote_360_prepare_button), View.VISIBLE, false);
        } else if(nextIntent instanceof PreparingState) {
            refresh3DViewButton.setState(getString(R.string.remote_360_preparing), View.VISIBLE, true);
        } else if(nextIntent instanceof PreparedState) {
            // After preparation the dialog is shown and the button returns to its prepare label.
            showPublicKeyError();
            refresh3DViewButton.setState(getString(R.string.remote_360_prepare_button), View.VISIBLE, false);
        }
    }

    private void showSnackbar(String message, int duration) {
        if (remote360SnackbarRootLayout.getRootView() == null) {
            return;
        }
        AppSnackbar.make(remote360SnackbarRootLayout, message, duration).show();
    }

    private void showRenderer(BowlConfig config) {
        // Touches views directly, so it must run on the UI thread. The sequence marks the bowl as
        // initializing, disables controls, and clears the previous warning icon and text so that
        // the new bowl's warnings start fresh.
        logger.debug("Received a new 3D Bowl renderer config. Trying to show it now");
        setBowlInitializing(true);
        bowlInitializing = true;
        setControlsEnabled(false);
        errorShown = false;
        warningSignImageView.setVisibility(View.INVISIBLE);
        errorMessageTextView.setVisibility(View.INVISIBLE);

        // The renderer is built from the model, the four camera images and the parameter sets of
        // this one config.
        renderer = new View3dRenderer(config.getModel(), config.getFrontImage(), config.getRearImage(), config.getLeftImage(), config.getRightImage(), config.getCameraParameters(), config.getVehicleParameters(), config.getSceneParameters(), config.getDisplayParameters(), config.getRenderOptions());
        // The listener is attached before the renderer goes to the view, so the init callback
        // knows which config it belongs to.
        renderer.setInitializationListener(createInitCallback(config));
        view = new View3dSurfaceView(getBaseContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.setRenderer(renderer);

        // Only a previous surface view at index 0 is removed. On the first call the holder's other
        // children stay untouched.
        if (bowl_holder.getChildCount() > 0 && bowl_holder.getChildAt(0) instanceof View3dSurfaceView) {
            logger.debug("Will remove view at index 0 for bowl_holder");
            bowl_holder.removeViewAt(0);
        }
        // Index 0 makes the bowl the first child drawn, so later children such as the buttons
        // render on top of it.
        bowl_holder.addView(view, 0);
    }


    private void queueBowlReset() {
        // The camera reset is queued on the surface view's event queue rather than run on the UI
        // thread. It assumes a bowl has already been shown, so view and renderer are set.
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.getCarState().resetCamera();
            }
        });
    }

    private void captureAndShare() {
        setControlsEnabled(false);
        view.captureBitmap(new View3dSurfaceView.BitmapCallback() {
            @Override
            public void onBitmapCaptured(Bitmap capturedBitmap) {
                // Snapshots go into the "images" folder under the app cache. The shared file is
                // later exposed through the FileProvider.
                File captureBitmapToPngDirectory = new File(getApplicationContext().getCacheDir(), "images");
                presenter.shareSnapshot(captureBitmapToPngDirectory, capturedBitmap);
                // Controls come back once the bitmap has been handed over. The chooser itself
                // opens only when shareContent emits the written file.
                setControlsEnabled(true);
            }
        });
    }

    /**
     * Captures the config so that the warnings refer to the config this renderer was built from,
     * not to one that arrived later.
     */
    private View3dRenderer.InitializationListener createInitCallback(final BowlConfig config) {
        return new View3dRenderer.InitializationListener() {
            @Override
            public void onInitialized() {
                logger.debug("Bowl successfully initialized. Enabling UI ...");

                synchronized (Remote360Activity.this) {
                    // If configs arrived meanwhile, bowlInitializing stays true so further configs
                    // keep queuing. The renderer is then rebuilt on the UI thread with the latest
                    // waiting config.
                    if (pendingRendererConfig != null) {
                        logger.debug("Remote360 RendererConfig in queue. Restarting rendering");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRenderer(pendingRendererConfig);
                                pendingRendererConfig = null;
                            }
                        });
                    } else {
                        // No config is waiting, so this bowl stays: the flag clears, warnings are
                        // listed, the spinner hides and the controls unlock.
                        bowlInitializing = false;
                        showRendererWarnings(config);
                        setBowlInitializing(false);
                        setControlsEnabled(true);
                    }
                }
            }
        };
    }

    /**
     * Posted to the UI thread because the init callback calls it from outside the UI thread.
     */
    private void setBowlInitializing(final boolean initializing) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bowlInitializingProgressBar.setVisibility(initializing ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Each check that fails adds one line. For example, an open trunk together with folded mirrors
     * gives the header, then the trunk line, then the mirror line. Any missing camera image adds
     * the download error.
     */
    private void showRendererWarnings(BowlConfig config) {
        if (renderer != null && renderer.getCarState() != null) {
            if (renderer.getCarState().isFrontLeftDoorOpen() || renderer.getCarState().isRearLeftDoorOpen() || renderer.getCarState().isFrontRightDoorOpen() || renderer.getCarState().isRearRightDoorOpen()) {
                showErrorMessage(getString(R.string.remote_360_error_doors_not_closed));
            }

            if (renderer.getCarState().hasCameraError(PhysicalCameraId.PhysicalCameraIdBack) ||
                    renderer.getCarState().hasCameraError(PhysicalCameraId.PhysicalCameraIdFront) ||
                    renderer.getCarState().hasCameraError(PhysicalCameraId.PhysicalCameraIdLeft) ||
                    renderer.getCarState().hasCameraError(PhysicalCameraId.PhysicalCameraIdRight)) {
                showErrorMessage(getString(R.string.remote_360_error_camera));
            }

            if (renderer.getCarState().isTrunkOpen()) {
                showErrorMessage(getString(R.string.remote_360_error_trunk_alert));
            }

            if (renderer.getCarState().areMirrorsFolded()) {
                showErrorMessage(getString(R.string.remote_360_error_mirrors));
            }

            if (config.getFrontImage() == null || config.getRightImage() == null || config.getLeftImage() == null || config.getRearImage() == null) {
                showErrorMessage(getString(R.string.remote_360_error_download));
            }
        } else {
            // Reached when no renderer exists or it has no car state. In that case no warnings are
            // shown.
            logger.error("No view3dRenderer or view is set.");
        }
    }

    private void showErrorMessage(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first warning after showRenderer replaces any old text with the header and
                // shows the icon. Every call, the first one included, appends a newline and its
                // own line.
                if (!errorShown) {
                    errorShown = true;
                    warningSignImageView.setVisibility(View.VISIBLE);
                    errorMessageTextView.setVisibility(View.VISIBLE);
                    errorMessageTextView.setText(getString(R.string.remote_360_error_display));
                }
                String message = errorMessageTextView.getText() + "\n" + error;
                errorMessageTextView.setText(message);
            }
        });
    }


    private void setControlsEnabled(final boolean enabled) {
        // The flag changes only when the posted runnable runs. A read made right after a call from
        // another thread can still see the old value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controlsEnabled = enabled;
                centerCarButton.setEnabled(enabled);
                captureViewAndShareButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while controls are disabled, such as during bowl initialization or a
        // capture, so the user cannot leave mid-operation.
        if (controlsEnabled) {
            super.onBackPressed();
        }
    }

    private void shareFile(File file) {
        final Context context = getApplicationContext();
        // The authority string comes from resources and has to match the FileProvider declared for
        // the app.
        Uri contentUri = FileProvider.getUriForFile(context, getResources().getString(R.string.FILE_PROVIDER_AUTHORITY), file);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            // The read grant lets the app chosen in the chooser open the content URI. The MIME
            // type is taken from the content resolver for that URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType(getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
            startActivity(chooserIntent);
        }
    }

    private void showPublicKeyError() {
        // Builds a modal alert with a title, message and OK label through the injected dialog
        // helper.
        AlertDialogFactory.create(this, helper.createDialogConfig(getString(R.string.car_area_error), getString(R.string.remote_360_public_key_upload_error), getString(R.string.ok), null)).show();
    }
}
