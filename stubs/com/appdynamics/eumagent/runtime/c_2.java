package com.appdynamics.eumagent.runtime;

import android.view.View;

/**
 * Stand-in for the monitoring agent's click instrumentation: sets the click listener on the view.
 */
public final class c_2 {

    private c_2() {
    }

    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
