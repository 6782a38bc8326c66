/*
 * Shows a styled TextView added at the end of a parent layout and removes it after a fixed delay.
 * make builds the view; show adds it and schedules its removal.
 */
package de.torvatec.connected.lib.common.widgets.snackbar;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's snackbar (the material one is not served here): a message shown at the end of a layout
 * for a while.
 */
public class AppSnackbar {

    /** The material Snackbar's LENGTH_LONG. */
    private static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final TextView message;
    private final long durationMillis;

    private AppSnackbar(ViewGroup parent, TextView message, long durationMillis) {
        this.parent = parent;
        this.message = message;
        this.durationMillis = durationMillis;
    }

    public void show() {
        parent.addView(message);
        // A TextView can have only one parent, so showing an instance again before it has been
        // removed makes addView throw.
        message.postDelayed(() -> parent.removeView(message), durationMillis);
    }

    /**
     * @param duration milliseconds, or 0 for the material Snackbar's LENGTH_LONG
     */
    public static AppSnackbar make(ViewGroup parent, String message, int duration) {
        final TextView view = new TextView(parent.getContext());
        // 16 dp converted to pixels: a density of 2.0 gives 32 px on every side.
        final int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.rgb(50, 50, 50));
        view.setTextColor(Color.WHITE);
        view.setText(message);
        // Zero or a negative value falls back to 2750 ms; make(parent, "Saved", 1500) shows the
        // message for 1500 ms.
        return new AppSnackbar(parent, view, duration > 0 ? duration : LONG_MILLIS);
    }
}
