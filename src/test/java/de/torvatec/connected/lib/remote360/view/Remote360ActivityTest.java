/*
 * Drives the 3D remote view activity under Robolectric against the backend from the component
 * manager, checking refresh, key preparation, failures, warnings, sharing and saving. Each test
 * first shapes the backend (activation, key, conditions, capabilities, vehicles), then launches
 * the screen and waits for its controls. Picture loading and commands complete asynchronously and
 * show only after the main looper is idled, so every wait polls and idles. The helpers read the
 * screen through view ids: the refresh area is a group whose first child is a spinner and whose
 * later children are text views. Screens the activity starts are opened from their intents to read
 * what they show.
 */
package de.torvatec.connected.lib.remote360.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.view3d.View3dSurfaceView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.di.ComponentManager;
import de.torvatec.connected.lib.remote_services.presenter.RemoteServicesPresenter;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Remote360ActivityTest {

    private Context context;
    /**
     * The tests change this backend before launching and expect the screen to reflect the change.
     */
    private RemoteCommunicationClient backend;
    private String vin;
    /**
     * Kept so a test can pause, resume or destroy the activity it launched.
     */
    private ActivityController<Remote360Activity> controller;
    private Remote360Activity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        backend = ComponentManager.getInstance().getRemoteCommunicationClient();
        // Read before any test changes the vehicle list, so it is always the default active
        // vehicle's VIN.
        vin = backend.getActiveVehicle().getVin();
    }

    /** The car's remote services are activated and this phone's key is registered. */
    private void prepared() {
        // Activation comes first, since the key preparation test shows the key upload is refused
        // while remote services are not activated.
        backend.activateRemoteServices(vin);
        backend.uploadRemote360PublicKey(vin, new byte[] {1});
    }

    private void launch() {
        // setup() takes the activity through create, start and resume before the tests touch its
        // views.
        controller = Robolectric.buildActivity(Remote360Activity.class).setup();
        activity = controller.get();
    }

    /** Launches the screen and waits until its bowl is shown and its controls are enabled. */
    private void launchReady() throws InterruptedException {
        launch();
        // The center car button being enabled is taken as the sign that the screen is ready.
        idleUntil("controls enabled", () -> view(R.id.remote_360_center_car_button).isEnabled());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private TextView button() {
        // Child 0 of the refresh area is the spinner, so child 1 is the button or text whose label
        // the tests read and click.
        return (TextView) ((ViewGroup) view(R.id.remote_360_refresh_button)).getChildAt(1);
    }

    /** What the refresh area shows: its spinner, and its button's text, or its text alone while the button is hidden. */
    private String refreshArea() {
        final ViewGroup area = view(R.id.remote_360_refresh_button);
        // Button is a TextView, so the instanceof check only marks the button with brackets; a
        // shown spinner and loading text give "(spinner) Loading…", a lone shown button gives
        // "[Refresh]", and hidden children add nothing.
        String shown = area.getChildAt(0).isShown() ? "(spinner) " : "";
        for (int i = 1; i < area.getChildCount(); i++) {
            final TextView text = (TextView) area.getChildAt(i);
            shown += !text.isShown() ? "" : text instanceof Button ? "[" + text.getText() + "]" : text.getText();
        }
        return shown;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Runs the main looper's queued tasks so the click's effects are visible before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most ten seconds, idling the main looper each turn so results
        // posted to it are delivered; on timeout the assertion fails and names what was awaited.
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent started() {
        // Takes the intent off the started list, so a second call returns the next one; waits use
        // peekNextStartedActivity to leave it in place.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int pictures() {
        // The bowl is the first child of the holder; each image view counts as a picture only once
        // it holds a bitmap drawable, giving 0 before a refresh, 4 after one and 3 when the car
        // reports a camera error.
        final ViewGroup bowl = (View3dSurfaceView) ((ViewGroup) view(R.id.bowl_holder)).getChildAt(0);
        int pictures = 0;
        for (int i = 0; i < bowl.getChildCount(); i++) {
            pictures += ((ImageView) bowl.getChildAt(i)).getDrawable() instanceof BitmapDrawable ? 1 : 0;
        }
        return pictures;
    }

    /** What the screen, opened with the intent started for it, shows. */
    private static String shown(Class<? extends Activity> screen, Intent intent) {
        // Fails unless the intent targets the expected screen, then launches that screen with it
        // and reads its content view's first child: the first adapter item of a list, or the text
        // of a text view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final View view = ((ViewGroup) Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        return view instanceof ListView ? String.valueOf(((ListView) view).getAdapter().getItem(0)) : ((TextView) view).getText().toString();
    }

    @Test
    public void refreshAsksTheCarForPicturesAndShowsThemWithWhenAndWhere() throws InterruptedException {
        // The app's launch intent must open this screen.
        assertEquals(Remote360Activity.class.getName(),
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        prepared();
        launchReady();
        assertEquals(0, pictures());
        assertEquals(View.INVISIBLE, view(R.id.remote_360_timestamp_geo_layout).getVisibility());
        assertEquals("Refresh", button().getText().toString());

        button().performClick();
        // Spinner and loading text are already set when the click returns, before any idling.
        assertEquals("(spinner) Loading…", refreshArea());
        // Waits by peeking so that started() below still gets the transmission screen's intent.
        idleUntil("transmission", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shown(Remote360TransmissionActivity.class, started()).startsWith("Your car is sending its pictures."));
        idleUntil("refresh again", () -> button().isShown() && button().isEnabled());
        assertEquals("[Refresh]", refreshArea());
        assertEquals(4, pictures());
        assertEquals(View.INVISIBLE, view(R.id.remote_360_warning_sign).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.remote_360_timestamp_geo_layout).getVisibility());
        // The timestamp line ends with the position to five decimals, while the details screen
        // shows the same position to four.
        assertTrue(text(R.id.remote_360_timestamp_geo_text), text(R.id.remote_360_timestamp_geo_text).endsWith(" · 48.13740, 11.57550"));

        click(R.id.remote_360_timestamp_geo_layout);
        final Intent details = started();
        assertEquals(vin, details.getStringExtra("remote360ExecutionInformationVinKey"));
        assertEquals(backend.getLatestRemote360Execution(vin).getTimestamp(), details.getLongExtra("remote360ExecutionInformationTimestampKey", 0));
        // The details screen shows one field per line; the first holds the VIN and the third the
        // position.
        final String[] lines = shown(Remote360DetailsActivity.class, details).split("\n");
        assertEquals("VIN: " + vin, lines[0]);
        assertEquals("Position: 48.1374, 11.5755", lines[2]);
    }

    @Test
    public void prepareRegistersThisPhonesKeyOnceTheBackendAcceptsIt() throws InterruptedException {
        launchReady();
        // Without the preparation steps the button offers Prepare instead of Refresh.
        assertEquals("Prepare", button().getText().toString());
        button().performClick();
        assertEquals("Preparing…", button().getText().toString());
        // Remote services are not activated yet, so the key upload fails with the upload error
        // dialog, the button falls back to Prepare and no key is stored.
        idleUntil("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.remote_360_public_key_upload_error), shadowOf(dialog).getMessage().toString());
        assertEquals("Prepare", button().getText().toString());
        assertFalse(backend.hasRemote360PublicKey(vin));

        // After activation the same button succeeds, turns into Refresh and the key is stored.
        backend.activateRemoteServices(vin);
        button().performClick();
        idleUntil("refresh", () -> "Refresh".contentEquals(button().getText()));
        assertTrue(backend.hasRemote360PublicKey(vin));
    }

    @Test
    public void refreshFailsWithoutNetworkWhenTheCarCannotAndWhileAnotherServiceRuns() throws InterruptedException {
        prepared();
        launchReady();
        final ViewGroup snackbars = view(R.id.remote_360_snackbar_root);
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore connectivity for the later steps.
        final NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The test expects one child in the snackbar root after the pause and resume, and a
        // second, with the no-internet message, once refresh is clicked without a network; the
        // button keeps its Refresh label.
        controller.pause().resume();
        assertEquals(1, snackbars.getChildCount());
        button().performClick();
        assertEquals(2, snackbars.getChildCount());
        assertEquals(context.getString(R.string.no_internet_connection_try_later), ((TextView) snackbars.getChildAt(1)).getText().toString());
        assertEquals("Refresh", button().getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Without the REMOTE360 capability the refresh ends in the error text, with spinner and
        // button hidden.
        backend.getActiveVehicle().getCapabilities().remove("REMOTE360");
        button().performClick();
        idleUntil("error", () -> "An error occurred.".contentEquals(button().getText()));
        assertEquals("An error occurred.", refreshArea());

        // A second presenter from the component manager starts a horn blow; while it runs, refresh
        // closes the screen and shows a try-again toast.
        final RemoteServicesPresenter remoteServices = ComponentManager.getInstance().createRemoteServicesPresenter();
        remoteServices.onStart();
        remoteServices.onHornBlowClicked();
        idleUntil("the horn blowing", () -> remoteServices.getRunningRemoteServiceViewState() != null);
        button().performClick();
        idleUntil("finishing", activity::isFinishing);
        assertEquals(context.getString(R.string.remote_360_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnActiveVehicleNoPicturesCanBeLoadedAndBackLeaves() throws InterruptedException {
        // With no vehicles there is no active vehicle, so loading fails, yet the screen still
        // becomes ready and back leaves it.
        backend.getVehicles().clear();
        launchReady();
        assertEquals("An error occurred.", refreshArea());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDriverDisabledCarIsExplainedForItsHeadUnit() throws InterruptedException {
        // The driver-disabled condition replaces the refresh area with an explanation.
        backend.getVehicleStatus().getConditions().add("REMOTE360_DRIVER_DISABLED");
        launchReady();
        assertEquals(View.VISIBLE, view(R.id.remote_360_driver_disabled_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.remote_360_refresh_button).getVisibility());
        assertEquals(context.getString(R.string.remote_360_car_settings_driver_disabled), text(R.id.remote_360_driver_disabled_text));
        // The first activity is destroyed before launching again with the MGU capability, which
        // selects the other head-unit text.
        controller.destroy();

        backend.getActiveVehicle().getCapabilities().add("MGU");
        launchReady();
        assertEquals(context.getString(R.string.remote_360_car_settings_driver_disabled_for_hmi_id7), text(R.id.remote_360_driver_disabled_text));
    }

    @Test
    public void warningsListWhatTheCarReportedAndTheMissingPictures() throws InterruptedException {
        prepared();
        // Four reported conditions: an open door, an open trunk, folded mirrors and a camera
        // error; the camera error leaves one of the four pictures missing.
        backend.getVehicleStatus().getConditions().addAll(Arrays.asList("REAR_LEFT_DOOR_OPEN", "TRUNK_OPEN", "MIRRORS_FOLDED", "REAR_CAMERA_ERROR"));
        launchReady();
        button().performClick();
        idleUntil("new pictures", () -> view(R.id.remote_360_timestamp_geo_layout).isShown() && button().isEnabled());
        assertEquals(3, pictures());
        // The warning lists doors and camera before trunk and mirrors, unlike the order the
        // conditions were added in, and ends with the missing-pictures line.
        assertEquals(String.join("\n", "The view may not show your car as it is:", "Doors are open.", "A camera failed.",
                "The trunk is open.", "The mirrors are folded.", "Not all pictures could be loaded."), text(R.id.remote_360_error_message));
        assertEquals(View.VISIBLE, view(R.id.remote_360_warning_sign).getVisibility());

        // The sign toggles the message; clicking the message hides it but keeps the sign shown.
        click(R.id.remote_360_warning_sign);
        assertEquals(View.INVISIBLE, view(R.id.remote_360_error_message).getVisibility());
        click(R.id.remote_360_warning_sign);
        assertEquals(View.VISIBLE, view(R.id.remote_360_error_message).getVisibility());
        click(R.id.remote_360_error_message);
        assertEquals(View.INVISIBLE, view(R.id.remote_360_error_message).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.remote_360_warning_sign).getVisibility());
    }

    @Test
    public void centerCarResetsTheRenderersCamera() throws InterruptedException {
        launchReady();
        click(R.id.remote_360_center_car_button);
        // The renderer logs under its own tag, so its first entry shows the click reached it.
        assertEquals("camera reset to the car's center", ShadowLog.getLogsForTag("View3dRenderer").get(0).msg);
    }

    @Test
    public void shareSendsThePngThroughTheChooserAndASnapshotThatCannotBeWrittenLeavesTheControls() throws InterruptedException {
        launchReady();
        view(R.id.remote_360_capture_and_share_button).performClick();
        idleUntil("the chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT, and its stream is a
        // FileProvider content URI for the PNG in the cache.
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("content://de.torvatec.connected.lib.fileprovider/cache/images/remote360.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        final File png = new File(context.getCacheDir(), "images/remote360.png");
        assertTrue(png.length() > 0);

        // Replacing the PNG with a directory of the same name makes the next snapshot write fail;
        // the test expects the controls to be enabled again and back to still close the screen.
        assertTrue(png.delete() && png.mkdir());
        view(R.id.remote_360_capture_and_share_button).performClick();
        idleUntil("controls enabled", () -> view(R.id.remote_360_center_car_button).isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveFromTheMenuStoresTheSnapshotAndOpensTheGallery() throws InterruptedException {
        launchReady();
        // The gallery menu item saves one snapshot into the gallery directory and opens the
        // gallery screen, whose first list item is the saved file's name.
        shadowOf(activity).clickMenuItem(R.id.remote_360_gallery_menu_item);
        idleUntil("the gallery", () -> shadowOf(activity).peekNextStartedActivity() != null);
        final String[] saved = ComponentManager.getInstance().getRemote360GalleryDirectory().list();
        assertEquals(1, saved.length);
        assertEquals(saved[0], shown(Remote360GalleryActivity.class, started()));
    }
}
