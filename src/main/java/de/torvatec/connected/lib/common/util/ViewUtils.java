/*
 * Static helpers for views.
 */
package de.torvatec.connected.lib.common.util;

import android.view.View;

/**
 * Helpers for views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the view, or hides it (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        // GONE, unlike INVISIBLE, also frees the space the view takes in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
