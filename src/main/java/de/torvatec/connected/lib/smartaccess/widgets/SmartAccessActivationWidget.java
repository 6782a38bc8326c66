/*
 * Abstract layout that the concrete activation widgets extend. It holds the event listener and a
 * dialog factory, and declares the calls the host screen uses to show vehicle data, activation
 * state, errors and the reset dialog. Requests go in through these abstract methods, and the
 * user's choices come back only through WidgetEventListener.
 */
package de.torvatec.connected.lib.smartaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import de.torvatec.connected.lib.common.ui.dialog.AlertDialogInformationFactory;
import de.torvatec.connected.lib.smartaccess.model.ActivationStatus;
import de.torvatec.connected.lib.smartaccess.model.ActivationWidgetStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the smart access activation widgets: shows where the activation stands in a flow widget
 * and tells the host screen, through its WidgetEventListener, what the user asked for.
 */
public abstract class SmartAccessActivationWidget extends RelativeLayout {

    /**
     * Created with the widget and never replaced, so subclasses share one factory through the
     * getter.
     */
    private final AlertDialogInformationFactory alertDialogInformationFactory = new AlertDialogInformationFactory();
    /**
     * Null until setWidgetEventListener is called, so the getter returns null before then.
     */
    private WidgetEventListener widgetEventListener;

    public SmartAccessActivationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WidgetEventListener getWidgetEventListener() {
        return this.widgetEventListener;
    }

    public void setWidgetEventListener(WidgetEventListener widgetEventListener) {
        // Rejects null, so once a listener is set it can be replaced but not cleared.
        Intrinsics.checkParameterIsNotNull(widgetEventListener, "<set-?>");
        this.widgetEventListener = widgetEventListener;
    }

    public AlertDialogInformationFactory getAlertDialogInformationFactory() {
        return this.alertDialogInformationFactory;
    }

    /**
     * The subclass owns the flow widget; this class only declares access to it.
     */
    public abstract SmartAccessActivationFlowWidget getFlowWidget();

    public abstract void setFlowWidget(SmartAccessActivationFlowWidget flowWidget);

    public abstract SmartAccessActivationFlowWidget.FlowWidgetType getFlowWidgetType();

    public abstract void setFlowWidgetType(SmartAccessActivationFlowWidget.FlowWidgetType flowWidgetType);

    public abstract void setActivationWidgetStatus(ActivationWidgetStatus activationWidgetStatus);

    public abstract void showVehicleData(String vehicleModel, String ownerName, String status, String expiryDate);

    public abstract void setButtonsEnabled(boolean enabled);

    /**
     * The two flags come along with the status; what they change is left to the subclass.
     */
    public abstract void setActivationState(ActivationStatus status, boolean install, boolean requestedReset);

    public abstract void showResetConfirmDialog();

    public abstract void setError(String message);

    /**
     * Looks up a child view by its id; how the lookup is cached is up to the subclass.
     */
    public abstract View getCachedView(int viewId);

    public abstract void onReset();

    /**
     * The host screen's side of the widget: what the user asked for.
     */
    public interface WidgetEventListener {

        void onInstallRequested();

        void onInstallCancelled();

        void onRetryRequested();
    }
}
