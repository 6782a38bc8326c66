package de.torvatec.connected.lib.common.util;

import android.view.View;

/**
 * Helpers for views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the view, or hides it: GONE when gone is true, else INVISIBLE. This is Kotlin's
     * default-arguments form: mask bit 2 means gone takes its default, true; marker is unused.
     */
    public static void setVisible(View view, boolean visible, boolean gone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            gone = true;
        }
        view.setVisibility(visible ? View.VISIBLE : gone ? View.GONE : View.INVISIBLE);
    }
}
