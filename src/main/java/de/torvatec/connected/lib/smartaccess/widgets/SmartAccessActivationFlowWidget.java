/*
 * Builds three ImageView badges at construction and changes their images by step index. The
 * FlowState enum maps each state to a step, with two states sharing step 1. Each set method
 * changes only the badges it names, so callers combine them and call reset to start over.
 */
package de.torvatec.connected.lib.smartaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.torvatec.connected.lib.R;

/**
 * The activation flow's three steps as a row of badges; each badge shows whether its step is still
 * to come, active, in progress, succeeded or failed.
 */
public final class SmartAccessActivationFlowWidget extends LinearLayout {

    private static final int STEPS = 3;

    public SmartAccessActivationFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int step = 0; step < STEPS; step++) {
            // setBadge casts children 0 to 2 to ImageView, so these three must stay the first
            // children.
            addView(new ImageView(context));
        }
        reset();
    }

    /**
     * Marks the state's step as active, or as in progress for SECOND_STATE_PROGRESS.
     */
    public void setActiveState(FlowState state) {
        // Example: THIRD_STATE sets badge 2 active, while badges 0 and 1 keep whatever they showed
        // before.
        setBadge(state.step, state == FlowState.SECOND_STATE_PROGRESS ? R.drawable.smart_access_badge_in_progress : R.drawable.smart_access_badge_active);
    }

    /**
     * Marks the steps up to and including the state's step as succeeded.
     */
    public void setSuccessBadgesInclusive(FlowState state) {
        // Example: SECOND_STATE or SECOND_STATE_PROGRESS marks badges 0 and 1, and THIRD_STATE
        // marks all three.
        for (int step = 0; step <= state.step; step++) {
            setBadge(step, R.drawable.smart_access_badge_succeeded);
        }
    }

    public void setFailedBadge(FlowState state) {
        setBadge(state.step, R.drawable.smart_access_badge_failed);
    }

    /**
     * Marks every step as still to come.
     */
    public void reset() {
        for (int step = 0; step < STEPS; step++) {
            setBadge(step, R.drawable.smart_access_badge_inactive);
        }
    }

    private void setBadge(int step, int drawable) {
        ((ImageView) getChildAt(step)).setImageResource(drawable);
    }

    /**
     * A position in the flow: its step, counted from 0.
     */
    public enum FlowState {
        FIRST_STATE(0),
        SECOND_STATE(1),
        /**
         * Shares step 1 with SECOND_STATE; only setActiveState tells the two apart.
         */
        SECOND_STATE_PROGRESS(1),
        THIRD_STATE(2);

        private final int step;

        FlowState(int step) {
            this.step = step;
        }
    }

    public enum FlowWidgetType {
        SMART_ACCESS_MASTER_ACTIVATION
    }
}
