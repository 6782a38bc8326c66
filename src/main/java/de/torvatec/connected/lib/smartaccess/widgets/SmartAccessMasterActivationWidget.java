/*
 * Drives the master activation screen of the smart access flow. A caller pushes an
 * ActivationStatus into setActivationState, which maps it to one of six private state methods.
 * Each of those first clears every state-specific view through resetViews, then sets badges on the
 * embedded flow widget and shows the headline, description, buttons or panel that belong to that
 * status. Vehicle data, external errors and the button-enabled flag are applied by separate public
 * methods that change only their own views. Button clicks and the confirmation dialog are
 * forwarded to the superclass's widget event listener, and every view lookup goes through
 * getCachedView, so the layout must be inflated first.
 */
package de.torvatec.connected.lib.smartaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.common.ui.dialog.AlertDialogCreator;
import de.torvatec.connected.lib.common.ui.dialog.DialogActionListener;
import de.torvatec.connected.lib.common.util.StringUtils;
import de.torvatec.connected.lib.common.util.ViewUtils;
import de.torvatec.connected.lib.smartaccess.model.ActivationStatus;
import de.torvatec.connected.lib.smartaccess.model.ActivationWidgetStatus;
import de.torvatec.connected.lib.smartaccess.widgets.SmartAccessActivationFlowWidget.FlowState;
import de.torvatec.connected.lib.smartaccess.widgets.SmartAccessActivationFlowWidget.FlowWidgetType;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * No field records the current status, so whatever the last state method left visible is the whole
 * screen state; a later status change overwrites it through resetViews.
 */
public final class SmartAccessMasterActivationWidget extends SmartAccessActivationWidget {

    /**
     * Inflation has to come before setupButtonListeners and the flow widget lookup, because both
     * read child views through getCachedView; with the order swapped the buttons would be null and
     * setOnClickListener would throw, and the not-null check on the flow widget would fail.
     */
    public SmartAccessMasterActivationWidget(Context context) {
        super(context, null, 0);
        RelativeLayout.inflate(getContext(), R.layout.smart_access_master_activation_widget, this);
        setupButtonListeners();
        SmartAccessActivationFlowWidget smart_access_activation_flow_widget = (SmartAccessActivationFlowWidget)getCachedView(R.id.smart_access_activation_flow_widget);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_flow_widget, "smart_access_activation_flow_widget");
        this.flowWidget = smart_access_activation_flow_widget;
        this.flowWidgetType = FlowWidgetType.SMART_ACCESS_MASTER_ACTIVATION;
        // The six texts are resolved once from resources and kept in final fields. Java requires
        // every constructor to assign each of them, which is why all three constructors repeat
        // this block, and the state methods only reuse the stored strings.
        this.dealerAuthorizedDescription = getResources().getString(R.string.smart_access_activation_dealer_authorized);
        this.dealerAuthorizedHeadline = getResources().getString(R.string.smart_access_activation_install_headline);
        this.preparationInProgressDescription = getResources().getString(R.string.smart_access_activation_preparation_in_progress);
        this.preparationInProgressHeadline = getResources().getString(R.string.smart_access_activation_preparation_in_progress_headline);
        this.preparationFailedDescription = getResources().getString(R.string.smart_access_activation_preparation_failed_generic);
        this.preparationFailedHeadline = getResources().getString(R.string.smart_access_activation_preparation_failed_headline);
    }

    /**
     * Same body as the one-argument constructor, with the XML attributes handed to the superclass.
     */
    public SmartAccessMasterActivationWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        RelativeLayout.inflate(getContext(), R.layout.smart_access_master_activation_widget, this);
        setupButtonListeners();
        SmartAccessActivationFlowWidget smart_access_activation_flow_widget = (SmartAccessActivationFlowWidget)getCachedView(R.id.smart_access_activation_flow_widget);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_flow_widget, "smart_access_activation_flow_widget");
        this.flowWidget = smart_access_activation_flow_widget;
        this.flowWidgetType = FlowWidgetType.SMART_ACCESS_MASTER_ACTIVATION;
        this.dealerAuthorizedDescription = getResources().getString(R.string.smart_access_activation_dealer_authorized);
        this.dealerAuthorizedHeadline = getResources().getString(R.string.smart_access_activation_install_headline);
        this.preparationInProgressDescription = getResources().getString(R.string.smart_access_activation_preparation_in_progress);
        this.preparationInProgressHeadline = getResources().getString(R.string.smart_access_activation_preparation_in_progress_headline);
        this.preparationFailedDescription = getResources().getString(R.string.smart_access_activation_preparation_failed_generic);
        this.preparationFailedHeadline = getResources().getString(R.string.smart_access_activation_preparation_failed_headline);
    }

    /**
     * Same body again, also passing the default style attribute to the superclass.
     */
    public SmartAccessMasterActivationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(getContext(), R.layout.smart_access_master_activation_widget, this);
        setupButtonListeners();
        SmartAccessActivationFlowWidget smart_access_activation_flow_widget = (SmartAccessActivationFlowWidget)getCachedView(R.id.smart_access_activation_flow_widget);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_flow_widget, "smart_access_activation_flow_widget");
        this.flowWidget = smart_access_activation_flow_widget;
        this.flowWidgetType = FlowWidgetType.SMART_ACCESS_MASTER_ACTIVATION;
        this.dealerAuthorizedDescription = getResources().getString(R.string.smart_access_activation_dealer_authorized);
        this.dealerAuthorizedHeadline = getResources().getString(R.string.smart_access_activation_install_headline);
        this.preparationInProgressDescription = getResources().getString(R.string.smart_access_activation_preparation_in_progress);
        this.preparationInProgressHeadline = getResources().getString(R.string.smart_access_activation_preparation_in_progress_headline);
        this.preparationFailedDescription = getResources().getString(R.string.smart_access_activation_preparation_failed_generic);
        this.preparationFailedHeadline = getResources().getString(R.string.smart_access_activation_preparation_failed_headline);
    }

    /**
     * Instance initializers run right after the superclass constructor returns, so the logger
     * exists before the constructor bodies above run, even though it is declared below them.
     */
    private final Logger logger = LoggerFactory.getLogger("smart_access");
    /**
     * Every state method reaches the stepper through getFlowWidget, so replacing this through
     * setFlowWidget redirects all later badge and reset calls.
     */
    private SmartAccessActivationFlowWidget flowWidget;
    /**
     * Set to SMART_ACCESS_MASTER_ACTIVATION by every constructor and changed only through the
     * setter.
     */
    private SmartAccessActivationFlowWidget.FlowWidgetType flowWidgetType;
    private final String dealerAuthorizedDescription;
    private final String dealerAuthorizedHeadline;
    private final String preparationInProgressDescription;
    private final String preparationInProgressHeadline;
    private final String preparationFailedDescription;
    private final String preparationFailedHeadline;
    /**
     * Has no initializer and is created on the first getCachedView call; keys are view ids.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public SmartAccessActivationFlowWidget getFlowWidget() {
        return this.flowWidget;
    }

    @Override
    public void setFlowWidget(SmartAccessActivationFlowWidget flowWidget) {
        // A null widget is rejected with an exception, because the state methods dereference the
        // flow widget without any check of their own.
        Intrinsics.checkParameterIsNotNull(flowWidget, "<set-?>");
        this.flowWidget = flowWidget;
    }

    @Override
    public SmartAccessActivationFlowWidget.FlowWidgetType getFlowWidgetType() {
        return this.flowWidgetType;
    }

    @Override
    public void setFlowWidgetType(FlowWidgetType flowWidgetType) {
        Intrinsics.checkParameterIsNotNull(flowWidgetType, "<set-?>");
        this.flowWidgetType = flowWidgetType;
    }

    @Override
    public void setActivationWidgetStatus(ActivationWidgetStatus activationWidgetStatus) {
        Intrinsics.checkParameterIsNotNull(activationWidgetStatus, "activationWidgetStatus");
        LinearLayout smart_access_activation_installation_buttons = (LinearLayout)getCachedView(R.id.smart_access_activation_installation_buttons);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
        ViewUtils.setVisible(smart_access_activation_installation_buttons, activationWidgetStatus.isInstallationButtonsVisible());
    }

    @Override
    public void showVehicleData(String vehicleModel, String ownerName, String status, String expiryDate) {
        Intrinsics.checkParameterIsNotNull(vehicleModel, "vehicleModel");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(expiryDate, "expiryDate");
        this.logger.info("Master activation screen received vehicle data: vehicleModel: " + vehicleModel + ", ownerName: " + ownerName + ", status: " + status + ", expiryDate: " + expiryDate);
        TextView smart_access_activation_car_label = (TextView)getCachedView(R.id.smart_access_activation_car_label);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_car_label, "smart_access_activation_car_label");
        smart_access_activation_car_label.setText(getResources().getString(R.string.smart_access_activation_vehicle, vehicleModel));
        // The label may be hidden in the layout until vehicle data arrives.
        smart_access_activation_car_label.setVisibility(View.VISIBLE);
        TextView smart_access_activation_expiration_label = (TextView)getCachedView(R.id.smart_access_activation_expiration_label);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_expiration_label, "smart_access_activation_expiration_label");
        smart_access_activation_expiration_label.setText(getResources().getString(R.string.smart_access_activation_expiration, expiryDate));
        smart_access_activation_expiration_label.setVisibility(View.VISIBLE);
    }

    /**
     * The container and both buttons take the flag: on Android a ViewGroup's setEnabled() does not
     * change the enabled state of its children.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        LinearLayout smart_access_activation_installation_buttons = (LinearLayout)getCachedView(R.id.smart_access_activation_installation_buttons);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
        smart_access_activation_installation_buttons.setEnabled(enabled);
        // No cast is needed here because setEnabled is defined on View. Example:
        // setButtonsEnabled(false) disables both retry and install, whichever of them the current
        // state shows.
        getCachedView(R.id.smart_access_retry_button).setEnabled(enabled);
        getCachedView(R.id.smart_access_install_button).setEnabled(enabled);
    }

    @Override
    public void setActivationState(ActivationStatus status, boolean install, boolean requestedReset) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.logger.debug("Master activation screen state changed to " + status.name());
        switch(status) {
            case DEVICE_PREPARATION_FAILED:
                // The install flag is passed on to decide whether the container with the retry
                // button is shown.
                this.setToDevicePreparationFailedState(install);
                break;
            case DEVICE_PREPARATION_COMPLETE:
                this.showPreparationCompleteState();
                break;
            case DEVICE_PREPARATION_IN_PROGRESS:
                this.showPreparationInProgressState();
                break;
            // This status, WAITING_FOR_INVITATION_ACCEPT and UNKNOWN are not steps of the master
            // flow, so they show the generic error instead of a stepper state.
            case DEVICE_PREPARATION_COMPLETE_FOR_DIGITAL_KEYS:
                this.setErrorForInvalidState(status);
                break;
            case WAITING_FOR_INVITATION_ACCEPT:
                this.setErrorForInvalidState(status);
                break;
            case DEALER_AUTHORIZATION_COMPLETE:
                // Example: install=true marks the authorization step done but keeps the buttons
                // hidden; install=false shows the container with the install button, which
                // resetViews made visible.
                this.setToDealerAuthorizationCompletedState(install);
                break;
            case DEALER_AUTHORIZATION_MISSING:
                this.showAuthorizationMissingState();
                break;
            case UNKNOWN:
                this.setErrorForInvalidState(status);
        }

    }

    /**
     * Confirming asks the listener to install and hides the installation buttons, so they cannot
     * be pressed again. Cancelling only notifies the listener and leaves the buttons visible.
     */
    @Override
    public void showResetConfirmDialog() {
        // A new dialog is built from four string resources and the listener below, and it is
        // created and shown on every call.
        AlertDialogCreator.createDialogBuilder(this.getContext(), this.getAlertDialogInformationFactory().createInformation(this.getContext().getString(R.string.smart_access_activation_confirm_dialog_title), this.getContext().getString(R.string.smart_access_activation_confirm_dialog_text), this.getContext().getString(R.string.smart_access_activation_confirm_dialog_action), this.getContext().getString(R.string.cancel), null, new DialogActionListener() {
            @Override
            public void onConfirm() {
                // The event listener is read from the superclass when the user confirms, so it is
                // whichever listener is set at that moment.
                SmartAccessMasterActivationWidget.this.getWidgetEventListener().onInstallRequested();
                LinearLayout smart_access_activation_installation_buttons = (LinearLayout)SmartAccessMasterActivationWidget.this.getCachedView(R.id.smart_access_activation_installation_buttons);
                Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
                smart_access_activation_installation_buttons.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                SmartAccessMasterActivationWidget.this.getWidgetEventListener().onInstallCancelled();
            }
        })).create().show();
    }

    /**
     * The first step is active and the authorization-missing panel is the only state view shown.
     * The headline and description stay hidden because resetViews hid them and nothing here shows
     * them again.
     */
    private final void showAuthorizationMissingState() {
        this.resetViews();
        this.getFlowWidget().setActiveState(FlowState.FIRST_STATE);
        View smart_access_activation_authorization_missing = getCachedView(R.id.smart_access_activation_authorization_missing);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_authorization_missing, "smart_access_activation_authorization_missing");
        smart_access_activation_authorization_missing.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the first step successful and activates the second, then fills the headline and
     * description from the stored texts.
     */
    private final void setToDealerAuthorizationCompletedState(boolean install) {
        this.resetViews();
        this.getFlowWidget().setSuccessBadgesInclusive(FlowState.FIRST_STATE);
        this.getFlowWidget().setActiveState(FlowState.SECOND_STATE);
        // The strings passed to the not-null checks below differ from the field names; they only
        // label the failure message.
        String text = this.dealerAuthorizedDescription;
        Intrinsics.checkExpressionValueIsNotNull(text, "dealerAuthorizationDone");
        this.setDescription(text);
        text = this.dealerAuthorizedHeadline;
        Intrinsics.checkExpressionValueIsNotNull(text, "dealerAuthorizationDoneHeadline");
        this.setHeadline(text);
        LinearLayout smart_access_activation_installation_buttons = (LinearLayout)getCachedView(R.id.smart_access_activation_installation_buttons);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
        ViewUtils.setVisible(smart_access_activation_installation_buttons, !install);
    }

    /**
     * No buttons appear in this state: resetViews hid the container and nothing here shows it
     * again, so the screen waits for the next status.
     */
    private final void showPreparationInProgressState() {
        this.resetViews();
        this.getFlowWidget().setSuccessBadgesInclusive(FlowState.FIRST_STATE);
        // SECOND_STATE_PROGRESS replaces SECOND_STATE here, so the same step is marked as in
        // progress rather than simply active.
        this.getFlowWidget().setActiveState(FlowState.SECOND_STATE_PROGRESS);
        String text = this.preparationInProgressDescription;
        Intrinsics.checkExpressionValueIsNotNull(text, "preparationInProgress");
        this.setDescription(text);
        text = this.preparationInProgressHeadline;
        Intrinsics.checkExpressionValueIsNotNull(text, "preparationInProgressHeadline");
        this.setHeadline(text);
    }

    /**
     * Marks the badges up to SECOND_STATE successful and activates THIRD_STATE. The guide panel is
     * the only state view shown, with headline and description left hidden.
     */
    private final void showPreparationCompleteState() {
        this.resetViews();
        this.getFlowWidget().setSuccessBadgesInclusive(FlowState.SECOND_STATE);
        this.getFlowWidget().setActiveState(FlowState.THIRD_STATE);
        View smart_access_activation_guide = getCachedView(R.id.smart_access_activation_guide);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_guide, "smart_access_activation_guide");
        smart_access_activation_guide.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the authorization-complete state, this swaps the install button for the retry button
     * inside the container. The container still follows the install flag, so with install=true
     * neither button can be reached.
     */
    private final void setToDevicePreparationFailedState(boolean install) {
        this.resetViews();
        this.getFlowWidget().setSuccessBadgesInclusive(FlowState.FIRST_STATE);
        // After the first step is marked successful, SECOND_STATE gets a failed badge instead of
        // the active or progress marker the other states set on it.
        this.getFlowWidget().setFailedBadge(FlowState.SECOND_STATE);
        String text = this.preparationFailedDescription;
        Intrinsics.checkExpressionValueIsNotNull(text, "preparationFailed");
        this.setDescription(text);
        text = this.preparationFailedHeadline;
        Intrinsics.checkExpressionValueIsNotNull(text, "preparationFailedHeadline");
        this.setHeadline(text);
        LinearLayout smart_access_activation_installation_buttons = (LinearLayout)getCachedView(R.id.smart_access_activation_installation_buttons);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
        ViewUtils.setVisible(smart_access_activation_installation_buttons, !install);
        Button smart_access_retry_button = (Button)getCachedView(R.id.smart_access_retry_button);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_retry_button, "smart_access_retry_button");
        smart_access_retry_button.setVisibility(View.VISIBLE);
        Button smart_access_install_button = (Button)getCachedView(R.id.smart_access_install_button);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_install_button, "smart_access_install_button");
        smart_access_install_button.setVisibility(View.GONE);
    }

    /**
     * Leaves the flow widget as resetViews left it, since no badge or active-state call follows.
     * It logs a warning and shows only the generic error text.
     */
    private final void setErrorForInvalidState(ActivationStatus status) {
        this.resetViews();
        this.logger.warn("Invalid state! Master activation was initialized with status " + status.name() + ".");
        TextView smart_access_activation_error_message = (TextView)getCachedView(R.id.smart_access_activation_error_message);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_error_message, "smart_access_activation_error_message");
        smart_access_activation_error_message.setText(this.getResources().getString(R.string.smart_access_activation_preparation_failed_generic));
        smart_access_activation_error_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void setError(String message) {
        TextView smart_access_activation_description = (TextView)getCachedView(R.id.smart_access_activation_description);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_description, "smart_access_activation_description");
        smart_access_activation_description.setVisibility(View.GONE);
        TextView smart_access_activation_error_message = (TextView)getCachedView(R.id.smart_access_activation_error_message);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_error_message, "smart_access_activation_error_message");
        smart_access_activation_error_message.setVisibility(View.VISIBLE);
        // The generic text is set first so that an error is still readable when the message is
        // rejected below.
        smart_access_activation_error_message.setText(this.getResources().getString(R.string.smart_access_activation_preparation_failed_generic));
        if(StringUtils.isNotNullOrEmpty(message)) {
            // When StringUtils.isNotNullOrEmpty accepts the message, a message such as "timeout"
            // replaces the generic text with the reason resource formatted with it; otherwise the
            // generic text stays.
            smart_access_activation_error_message.setText(getResources().getString(R.string.smart_access_activation_preparation_failed_reason, message));
        }

    }

    /**
     * This and setHeadline are how state methods undo the hiding done by resetViews; each makes
     * its view visible and then sets the text.
     */
    private final void setDescription(String text) {
        TextView smart_access_activation_description = (TextView)getCachedView(R.id.smart_access_activation_description);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_description, "smart_access_activation_description");
        smart_access_activation_description.setVisibility(View.VISIBLE);
        smart_access_activation_description.setText(text);
    }

    /**
     * Shows the headline view and sets its text, in the same way as setDescription.
     */
    private final void setHeadline(String text) {
        TextView smart_access_activation_headline = (TextView)getCachedView(R.id.smart_access_activation_headline);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_headline, "smart_access_activation_headline");
        smart_access_activation_headline.setVisibility(View.VISIBLE);
        smart_access_activation_headline.setText(text);
    }

    /**
     * Hides every state-specific view, shows the install button again inside its hidden
     * container, and resets the flow widget. Each state method then turns on only what it needs.
     * A new state-specific view has to be added here, or it stays visible across state changes.
     */
    private final void resetViews() {
        // The flow widget is reset before any badge call, so each state method starts its badge
        // updates from the reset state.
        this.getFlowWidget().reset();
        View smart_access_activation_authorization_missing = getCachedView(R.id.smart_access_activation_authorization_missing);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_authorization_missing, "smart_access_activation_authorization_missing");
        smart_access_activation_authorization_missing.setVisibility(View.GONE);
        View smart_access_activation_guide = getCachedView(R.id.smart_access_activation_guide);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_guide, "smart_access_activation_guide");
        smart_access_activation_guide.setVisibility(View.GONE);
        TextView smart_access_activation_headline = (TextView)getCachedView(R.id.smart_access_activation_headline);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_headline, "smart_access_activation_headline");
        smart_access_activation_headline.setVisibility(View.GONE);
        TextView smart_access_activation_description = (TextView)getCachedView(R.id.smart_access_activation_description);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_description, "smart_access_activation_description");
        smart_access_activation_description.setVisibility(View.GONE);
        TextView smart_access_activation_error_message = (TextView)getCachedView(R.id.smart_access_activation_error_message);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_error_message, "smart_access_activation_error_message");
        smart_access_activation_error_message.setVisibility(View.GONE);
        LinearLayout smart_access_activation_installation_buttons = (LinearLayout)getCachedView(R.id.smart_access_activation_installation_buttons);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_activation_installation_buttons, "smart_access_activation_installation_buttons");
        // Hiding the container alone is enough to hide both buttons; the individual buttons are
        // still set below so that each state only has to show the container and, where needed,
        // swap the buttons.
        smart_access_activation_installation_buttons.setVisibility(View.GONE);
        Button smart_access_retry_button = (Button)getCachedView(R.id.smart_access_retry_button);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_retry_button, "smart_access_retry_button");
        smart_access_retry_button.setVisibility(View.GONE);
        Button smart_access_install_button = (Button)getCachedView(R.id.smart_access_install_button);
        Intrinsics.checkExpressionValueIsNotNull(smart_access_install_button, "smart_access_install_button");
        smart_access_install_button.setVisibility(View.VISIBLE);
    }

    /**
     * Both listeners look up the event listener on every click rather than when they are attached,
     * so a listener set after construction is still reached.
     */
    private final void setupButtonListeners() {
        Button retryButton = (Button)this.getCachedView(R.id.smart_access_retry_button);
        OnClickListener retryListener = new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Visible only in the preparation-failed state, where resetViews' install button
                // has been replaced by this one.
                SmartAccessMasterActivationWidget.this.getWidgetEventListener().onRetryRequested();
            }
        };
        retryButton.setOnClickListener(retryListener);

        Button installButton = (Button)this.getCachedView(R.id.smart_access_install_button);
        OnClickListener installListener = new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A direct install click notifies the listener without the confirmation dialog and
                // without hiding the buttons, unlike onConfirm in showResetConfirmDialog.
                SmartAccessMasterActivationWidget.this.getWidgetEventListener().onInstallRequested();
            }
        };
        installButton.setOnClickListener(installListener);
    }

    // Looks up views by id once and caches them for later calls.
    @Override
    public View getCachedView(int viewId) {
        // Created lazily, because the field has no initializer.
        if(this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The id is autoboxed as the key. A null from findViewById is stored too, but get returns
        // null for it again, so a missing id is searched on every call instead of being served
        // from the cache.
        View view = this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onReset() {
    }
}
