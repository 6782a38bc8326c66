/*
 * Sets up process-wide logging and the dependency holder when the app process starts, before any
 * of its screens run.
 */
package de.torvatec.connected.lib;

import android.app.Application;

import de.torvatec.connected.lib.di.ComponentManager;

import timber.log.Timber;

/**
 * The app: plants Timber's debug tree and creates the ComponentManager.
 */
public class ConnectedApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A host that creates the Application again in one process (Robolectric, once a test)
        // would otherwise log each line once more.
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        // ComponentManager.getInstance() returns null until this line runs.
        ComponentManager.init(this);
    }
}
