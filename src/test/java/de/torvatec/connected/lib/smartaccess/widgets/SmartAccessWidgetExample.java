/*
 * Runs the master activation widget through every activation status and both dialog buttons,
 * printing what it shows after each step so the output can be read instead of asserted. print
 * walks the view tree for shown texts and badges. screenshot draws the window into a PNG when the
 * custom Runner has turned on native graphics. The runner has to set that up before Robolectric
 * starts, which is why it does so in a static block.
 */
package de.torvatec.connected.lib.smartaccess.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.smartaccess.model.ActivationStatus;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example, not a test (README): the master activation widget in an activity, printing what it shows.
 */
@RunWith(SmartAccessWidgetExample.Runner.class)
public class SmartAccessWidgetExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartAccessMasterActivationWidget widget = new SmartAccessMasterActivationWidget(activity);
        activity.setContentView(widget);
        widget.setWidgetEventListener(new SmartAccessActivationWidget.WidgetEventListener() {
            public void onInstallRequested() { System.out.println("  listener: install requested"); }
            public void onInstallCancelled() { System.out.println("  listener: install cancelled"); }
            public void onRetryRequested() { System.out.println("  listener: retry requested"); }
        });
        widget.setActivationState(ActivationStatus.DEALER_AUTHORIZATION_COMPLETE, false, false);
        print("DEALER_AUTHORIZATION_COMPLETE, install false", widget);
        System.out.println("press install");
        widget.findViewById(R.id.smart_access_install_button).performClick();
        // Negative comes first and positive second, so the output shows the buttons kept after a
        // cancel and then the result of a confirm.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            widget.showResetConfirmDialog();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("reset dialog \"" + Shadows.shadowOf(dialog).getTitle() + "\": press " + dialog.getButton(button).getText());
            dialog.getButton(button).performClick();
            // Lets the click's posted work finish before the widget is printed.
            ShadowLooper.idleMainLooper();
            print("after the dialog", widget);
        }
        // Every status is tried with both values of the second argument. After
        // DEVICE_PREPARATION_FAILED without it, retry is clicked so that the listener line appears
        // in the output.
        for (ActivationStatus status : ActivationStatus.values()) {
            for (boolean install : new boolean[] {false, true}) {
                widget.setActivationState(status, install, false);
                print(status + ", install " + install, widget);
                if (status == ActivationStatus.DEVICE_PREPARATION_FAILED && !install) {
                    System.out.println("press retry");
                    widget.findViewById(R.id.smart_access_retry_button).performClick();
                }
            }
        }
        widget.showVehicleData("Sedan", "Alex", "ACTIVE", "2030-01-31");
        // The state is set first and the error second, so the printed output and the screenshot
        // show the error reason together with the vehicle labels.
        widget.setActivationState(ActivationStatus.DEVICE_PREPARATION_FAILED, false, false);
        widget.setError("no network");
        print("vehicle data, DEVICE_PREPARATION_FAILED, error \"no network\"", widget);
        screenshot(activity, "target/smart-access-widget.png");
        // Shows what remains of the failed state and its error once a valid status follows.
        widget.setActivationState(ActivationStatus.DEALER_AUTHORIZATION_COMPLETE, false, false);
        print("DEALER_AUTHORIZATION_COMPLETE after the failed preparation, install false", widget);
    }

    /** Prints each shown text and badge below the view. */
    private static void print(String title, View view) {
        // Only the top call has a title; the recursive calls pass null.
        if (title != null) {
            System.out.println(title + ":");
        }
        // Buttons are TextViews too, so a shown button prints its label. A hidden TextView prints
        // nothing, while an ImageView prints its badge even when hidden.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println("  badge: " + view.getResources().getResourceEntryName(Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(null, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Saves the activity's screen as PNG where Robolectric has native graphics (x86_64). */
    public static void screenshot(Activity activity, String file) throws Exception {
        // On other architectures the Runner leaves the default mode, so the method reports the
        // architecture and returns without writing a file.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("no screenshot: Robolectric has no native graphics on " + System.getProperty("os.arch"));
            return;
        }
        // Runs pending layout first so that the decor view has its size, because a zero width or
        // height would make createBitmap throw.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory is missing. try-with-resources closes the
        // stream even when compress fails.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Robolectric with native graphics where it has them (x86_64), for the screenshot. */
    public static final class Runner extends RobolectricTestRunner {
        static {
            // Runs once when the class loads, before the runner's constructor and so before
            // Robolectric reads its configuration. On other architectures the property stays
            // unset.
            if (System.getProperty("os.arch").matches("amd64|x86_64")) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }
}
