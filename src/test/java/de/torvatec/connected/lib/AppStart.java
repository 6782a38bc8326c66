/*
 * Starts the application and its launcher activity under SmartAccessWidgetExample.Runner, then
 * walks a fixed series of taps on the remote 360 screen and prints each screen as text. Every step
 * goes through tap, which performs the action and idles the main looper until a condition holds or
 * 10 seconds pass. It then reports the activities that were started and the renderer's log lines,
 * and prints the screen if it changed. Between taps the in-memory backend from ComponentManager is
 * changed directly, by activating remote services, adding a trunk-open condition and removing a
 * capability, so the next refresh shows the new state.
 */
package de.torvatec.connected.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bmw.remote.remoteCommunication.data.client.RemoteCommunicationClient;
import com.bmw.view3d.View3dSurfaceView;

import de.torvatec.connected.lib.di.ComponentManager;
import de.torvatec.connected.lib.smartaccess.widgets.SmartAccessWidgetExample;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (README), not a test: the Application, then the launcher activity from the
 * manifest, against the in-memory vehicle backend; then a user's few taps. Prints what the screen
 * shows and saves target/remote-360.png where Robolectric has native graphics (x86_64).
 */
@RunWith(SmartAccessWidgetExample.Runner.class)
public class AppStart {

    /**
     * Set once in run and read by tap, button and printScreen.
     */
    private Activity activity;
    /**
     * The text printed last; starting empty means a first non-empty screen is always printed.
     */
    private String shown = "";

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The launch intent's component is used both for the printout and as the activity class to
        // build.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("application " + context.getClass().getName() + ", launcher activity " + launch.getComponent().getClassName());
        // setup takes the activity through its lifecycle up to resumed and visible.
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // An enabled Center button is the sign that the screen has finished loading.
        idleUntil(() -> activity.findViewById(R.id.remote_360_center_car_button).isEnabled());
        printScreen();

        // Before remote services are active, Prepare is expected to open an alert dialog.
        tap("Prepare (the car's remote services are not activated yet)", () -> button().performClick(),
                () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        dialog.dismiss();
        final RemoteCommunicationClient backend = ComponentManager.getInstance().getRemoteCommunicationClient();
        System.out.println("activating the car's remote services (as the remote services screen does)");
        backend.activateRemoteServices(backend.getActiveVehicle().getVin());
        // After activation, Prepare is expected to turn the button's label into "Refresh".
        tap("Prepare", () -> button().performClick(), () -> "Refresh".contentEquals(button().getText()));
        System.out.println("the car's trunk is opened");
        // The condition is added to the backend's vehicle status, so the next Refresh brings the
        // warning sign.
        backend.getVehicleStatus().getConditions().add("TRUNK_OPEN");
        tap("Refresh", () -> button().performClick(), () -> button().isEnabled() && "Refresh".contentEquals(button().getText()));
        // These taps wait on nothing, so each gets one 20 ms sleep and one looper pass, because
        // idleUntil runs its loop at least once.
        tap("the warning sign", () -> activity.findViewById(R.id.remote_360_warning_sign).performClick(), () -> true);
        tap("the warning sign", () -> activity.findViewById(R.id.remote_360_warning_sign).performClick(), () -> true);
        tap("the time and place line", () -> activity.findViewById(R.id.remote_360_timestamp_geo_layout).performClick(), () -> true);
        tap("Center", () -> activity.findViewById(R.id.remote_360_center_car_button).performClick(), () -> true);
        // Share and Save wait until an activity was started; tap then reports the chooser it
        // opened.
        tap("Share", () -> activity.findViewById(R.id.remote_360_capture_and_share_button).performClick(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        tap("Save in the menu", () -> shadowOf(activity).clickMenuItem(R.id.remote_360_gallery_menu_item),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        SmartAccessWidgetExample.screenshot(activity, "target/remote-360.png");
        System.out.println("the backend refuses the next refresh (the car's remote 3D view is switched off)");
        // Without this capability the backend refuses the refresh, and the button is expected to
        // read "An error occurred.".
        backend.getActiveVehicle().getCapabilities().remove("REMOTE360");
        tap("Refresh", () -> button().performClick(), () -> "An error occurred.".contentEquals(button().getText()));
        tap("Back", activity::onBackPressed, () -> true);
        // Whether the screen closes after Back.
        System.out.println("  the screen " + (activity.isFinishing() ? "closes" : "stays"));
    }

    /**
     * The refresh button is a ViewGroup whose second child holds its label, which changes between
     * Prepare, Refresh and the error text.
     */
    private TextView button() {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.remote_360_refresh_button)).getChildAt(1);
    }

    private void tap(String what, Runnable tap, BooleanSupplier until) throws Exception {
        System.out.println("tap " + what);
        tap.run();
        idleUntil(until);
        // getNextStartedActivity removes each intent it returns, so the loop reports each started
        // activity once. An intent carrying EXTRA_INTENT is a chooser and is printed by its type
        // and stream; any other is built as its activity, and that activity's screen is printed.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            final Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT);
            if (chosen != null) {
                System.out.println("  started the chooser to send " + chosen.getType() + " " + chosen.getParcelableExtra(Intent.EXTRA_STREAM));
            } else {
                System.out.print("  started " + started.getComponent().getShortClassName() + ", which shows:\n" + screen(
                        Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                                .setup().get().getWindow().getDecorView(), new StringBuilder()));
            }
        }
        // Only the View3dRenderer lines logged since the last clear are printed, so each tap shows
        // its own.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("View3dRenderer")) {
            System.out.println("  renderer: " + log.msg);
        }
        ShadowLog.clear();
        printScreen();
    }

    /** Prints what the screen shows when it changed. */
    private void printScreen() {
        final String screen = screen(activity.getWindow().getDecorView(), new StringBuilder());
        System.out.print(screen.equals(shown) ? "  (screen unchanged)\n" : "  screen:\n" + screen);
        shown = screen;
    }

    private void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at least one sleep and one looper pass even when the condition already holds. After
        // 10 seconds it returns without failing, and the next printout shows the state it reached.
        final long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /**
     * Walks the view tree depth first and appends at most one line per shown view. Hidden views
     * are skipped together with their children. Only a ViewGroup that matches none of the earlier
     * cases has its children visited, so the 3D view's children are counted but not walked.
     */
    private static String screen(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out.toString();
        }
        // Appended to text and image-button lines when the view is disabled.
        final String state = view.isEnabled() ? "" : " (disabled)";
        if (view instanceof View3dSurfaceView) {
            int pictures = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pictures += ((ImageView) ((ViewGroup) view).getChildAt(i)).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
            // Children without a BitmapDrawable count as placeholders out of four: three bitmaps
            // give "3 camera pictures, 1 placeholders".
            out.append("    3D view: ").append(pictures).append(" camera pictures, ").append(4 - pictures).append(" placeholders\n");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Line breaks become " / " so each view stays on a single output line; a TextView with
            // empty text prints nothing.
            out.append("    ").append(((TextView) view).getText().toString().replace("\n", " / ")).append(state).append('\n');
        } else if (view instanceof ImageButton) {
            // Checked before ImageView, because an ImageButton is also an ImageView.
            out.append("    [").append(view.getContentDescription()).append(']').append(state).append('\n');
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            // Any other ImageView that has a content description is printed as the warning sign,
            // whatever that description says.
            out.append("    warning sign\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                screen(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Recursive calls append to the same builder, so callers above use only the outermost
        // return value.
        return out.toString();
    }
}
