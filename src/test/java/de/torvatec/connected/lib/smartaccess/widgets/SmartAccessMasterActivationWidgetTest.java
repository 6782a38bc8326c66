/*
 * Checks what the master activation widget shows for each activation status, error, set of vehicle
 * data and button state, using a fresh Robolectric activity for each test. Each test drives the
 * widget through its setters and then compares compact strings. badges names the drawable of each
 * step in the flow widget, shown lists which views from VIEWS are visible, and events records
 * listener calls in order. Dialog presses go through press, which idles the main looper so that
 * the click's effects are in place before the assertions.
 */
package de.torvatec.connected.lib.smartaccess.widgets;

import static de.torvatec.connected.lib.smartaccess.model.ActivationStatus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.smartaccess.model.ActivationStatus;
import de.torvatec.connected.lib.smartaccess.model.ActivationWidgetStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmartAccessMasterActivationWidgetTest {

    /**
     * The order here fixes the order of names in shown(). Views outside this list, such as the
     * flow widget, are never reported.
     */
    private static final int[] VIEWS = {R.id.smart_access_activation_car_label, R.id.smart_access_activation_expiration_label,
            R.id.smart_access_activation_headline, R.id.smart_access_activation_description, R.id.smart_access_activation_error_message,
            R.id.smart_access_activation_authorization_missing, R.id.smart_access_activation_guide,
            R.id.smart_access_activation_installation_buttons, R.id.smart_access_install_button, R.id.smart_access_retry_button};

    /**
     * Filled by the listener set in setUp. JUnit makes a new instance for each test, so every test
     * starts with an empty list and a new widget.
     */
    private final List<String> events = new ArrayList<>();
    private SmartAccessMasterActivationWidget widget;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new SmartAccessMasterActivationWidget(activity);
        // The widget is made the content view so that isShown can be true, since isShown needs the
        // view attached and every ancestor visible.
        activity.setContentView(widget);
        widget.setWidgetEventListener(new SmartAccessActivationWidget.WidgetEventListener() {
            public void onInstallRequested() { events.add("install"); }
            public void onInstallCancelled() { events.add("cancelled"); }
            public void onRetryRequested() { events.add("retry"); }
        });
    }

    @Test
    public void dealerAuthorizationCompleteOffersInstallUnlessInstalling() {
        widget.setActivationState(DEALER_AUTHORIZATION_COMPLETE, false, false);
        assertEquals("succeeded active inactive", badges());
        assertEquals("[headline, description, installation_buttons, install_button]", shown());
        assertEquals("Install the key", text(R.id.smart_access_activation_headline));
        widget.findViewById(R.id.smart_access_install_button).performClick();
        assertEquals(Arrays.asList("install"), events);
        // With the second argument true, the button container and its buttons go away. The
        // container's GONE is checked directly because shown only tells visible from not visible,
        // not GONE from INVISIBLE.
        widget.setActivationState(DEALER_AUTHORIZATION_COMPLETE, true, false);
        assertEquals("[headline, description]", shown());
        assertEquals(View.GONE, widget.findViewById(R.id.smart_access_activation_installation_buttons).getVisibility());
    }

    @Test
    public void preparationShowsProgressThenFailureWithRetryInPlaceOfInstall() {
        widget.setActivationState(DEVICE_PREPARATION_IN_PROGRESS, false, false);
        assertEquals("succeeded in_progress inactive", badges());
        assertEquals("[headline, description]", shown());
        assertEquals("Preparing your phone", text(R.id.smart_access_activation_headline));
        widget.setActivationState(DEVICE_PREPARATION_FAILED, false, false);
        assertEquals("succeeded failed inactive", badges());
        assertEquals("[headline, description, installation_buttons, retry_button]", shown());
        widget.findViewById(R.id.smart_access_retry_button).performClick();
        assertEquals(Arrays.asList("retry"), events);
        widget.setActivationState(DEVICE_PREPARATION_FAILED, true, false);
        assertEquals("[headline, description]", shown());
        // Returning to the authorization status brings the install button back in place of retry,
        // so retry does not stay on screen after a failure.
        widget.setActivationState(DEALER_AUTHORIZATION_COMPLETE, false, false);
        assertEquals("[headline, description, installation_buttons, install_button]", shown());
    }

    @Test
    public void authorizationMissingAndPreparationCompleteShowOnlyTheirOwnView() {
        widget.setActivationState(DEALER_AUTHORIZATION_MISSING, false, false);
        assertEquals("active inactive inactive", badges());
        assertEquals("[authorization_missing]", shown());
        widget.setActivationState(DEVICE_PREPARATION_COMPLETE, false, false);
        assertEquals("succeeded succeeded active", badges());
        assertEquals("[guide]", shown());
    }

    @Test
    public void statusesInvalidForTheMasterFlowShowTheGenericErrorView() {
        widget.setError("no network");
        // The error is set once, beforehand. Each status is applied right after a valid one, so
        // every round starts from a state that shows the headline and buttons. Each time, the
        // generic message without the earlier reason is expected.
        for (ActivationStatus status : new ActivationStatus[] {DEVICE_PREPARATION_COMPLETE_FOR_DIGITAL_KEYS, WAITING_FOR_INVITATION_ACCEPT, UNKNOWN}) {
            widget.setActivationState(DEALER_AUTHORIZATION_COMPLETE, false, false);
            widget.setActivationState(status, false, false);
            assertEquals("inactive inactive inactive", badges());
            assertEquals("[error_message]", shown());
            assertEquals("The key could not be installed on this phone.", text(R.id.smart_access_activation_error_message));
        }
    }

    @Test
    public void vehicleDataFillsCarAndExpirationLabels() {
        // A null second value adds no view of its own: only the car and expiration labels are
        // expected, each with its prefix.
        widget.showVehicleData("Sedan", null, "ACTIVE", "2030-01-31");
        assertEquals("[car_label, expiration_label]", shown());
        assertEquals("Vehicle: Sedan", text(R.id.smart_access_activation_car_label));
        assertEquals("Valid until: 2030-01-31", text(R.id.smart_access_activation_expiration_label));
    }

    @Test
    public void errorReplacesDescriptionWithGenericTextOrItsReason() {
        widget.setActivationState(DEVICE_PREPARATION_IN_PROGRESS, false, false);
        widget.setError("no network");
        assertEquals("[headline, error_message]", shown());
        assertEquals("The key could not be installed on this phone: no network", text(R.id.smart_access_activation_error_message));
        // A null reason falls back to the sentence ending in a full stop instead of the colon form
        // with a reason.
        widget.setError(null);
        assertEquals("The key could not be installed on this phone.", text(R.id.smart_access_activation_error_message));
    }

    @Test
    public void widgetStatusShowsOrHidesButtonsAndEnabledFlagsThem() {
        widget.setActivationWidgetStatus(new ActivationWidgetStatus(true));
        // Disabling reaches the container and both buttons, including retry, which is not shown
        // here.
        widget.setButtonsEnabled(false);
        assertEquals("[installation_buttons, install_button]", shown());
        assertFalse(widget.findViewById(R.id.smart_access_activation_installation_buttons).isEnabled());
        assertFalse(widget.findViewById(R.id.smart_access_install_button).isEnabled());
        assertFalse(widget.findViewById(R.id.smart_access_retry_button).isEnabled());
        // With false, every view in VIEWS is hidden and the list is empty.
        widget.setActivationWidgetStatus(new ActivationWidgetStatus(false));
        assertEquals("[]", shown());
    }

    @Test
    public void resetDialogCancelKeepsButtonsAndConfirmRequestsInstallAndHidesThem() {
        widget.setActivationState(DEALER_AUTHORIZATION_COMPLETE, false, false);
        // Cancel sends onInstallCancelled but leaves the buttons. Confirm then sends
        // onInstallRequested and hides them, so events holds both calls in press order.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[headline, description, installation_buttons, install_button]", shown());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("cancelled", "install"), events);
        assertEquals("[headline, description]", shown());
    }

    private void press(int button) {
        widget.showResetConfirmDialog();
        // Each press opens a new dialog, so the latest dialog is the one just shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs any work the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private String badges() {
        ViewGroup flow = widget.findViewById(R.id.smart_access_activation_flow_widget);
        StringBuilder badges = new StringBuilder();
        for (int step = 0; step < flow.getChildCount(); step++) {
            // Each step is read back through the resource its drawable was created from, so
            // smart_access_badge_in_progress becomes in_progress.
            int drawable = shadowOf(((ImageView) flow.getChildAt(step)).getDrawable()).getCreatedFromResId();
            badges.append(step > 0 ? " " : "").append(widget.getResources().getResourceEntryName(drawable).replace("smart_access_badge_", ""));
        }
        return badges.toString();
    }

    private String shown() {
        List<String> shown = new ArrayList<>();
        for (int id : VIEWS) {
            View view = widget.findViewById(id);
            if (view.isShown()) {
                // The optional group strips both prefixes: smart_access_activation_headline gives
                // headline, and smart_access_install_button gives install_button. isShown is false
                // when any ancestor is hidden, so buttons inside a gone container are never
                // listed.
                shown.add(widget.getResources().getResourceEntryName(id).replaceFirst("smart_access_(activation_)?", ""));
            }
        }
        return shown.toString();
    }

    private String text(int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
