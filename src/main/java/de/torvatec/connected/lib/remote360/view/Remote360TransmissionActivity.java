/*
 * Shows one full-screen text view with the remote 360 transmission message; it holds no state and
 * reacts to no input.
 */
package de.torvatec.connected.lib.remote360.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.common.BaseActivity;

/**
 * Tells that the car is sending its remote 360 pictures.
 */
public class Remote360TransmissionActivity extends BaseActivity {

    /**
     * The intent carries no extras, so the screen needs nothing from its caller.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, Remote360TransmissionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView message = new TextView(this);
        message.setText(R.string.remote_360_transmission);
        setContentView(message);
    }
}
