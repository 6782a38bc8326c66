/*
 * Reads or creates the installation id. The first call stores a random UUID string in private
 * shared preferences, and every later call returns that stored value.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Provides the installation: the app's installation id, with which the phone logs in to the car.
 */
public class InstallationProvider {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public InstallationProvider createInstance() {
            return new InstallationProvider();
        }
    }

    public Installation createInstallation() {
        return new Installation();
    }

    /**
     * The installation id: random, made on first use and kept in the app's shared preferences.
     */
    public static class Installation {

        private static final String PREFERENCES = "com.sysalio.connected.sdk.installation";
        private static final String KEY_ID = "INSTALLATION_ID";

        public String id(Context context) {
            // Locking on the class keeps two concurrent first calls from each creating and storing
            // a different id.
            synchronized (Installation.class) {
                SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
                String id = preferences.getString(KEY_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the next call already sees the id.
                    preferences.edit().putString(KEY_ID, id).apply();
                }
                return id;
            }
        }
    }
}
