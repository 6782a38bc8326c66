package de.torvatec.connected.lib.common;

import android.app.Activity;

/**
 * The base of the app's screens: a plain platform Activity (the app uses no AppCompat).
 */
public abstract class BaseActivity extends Activity {
}
