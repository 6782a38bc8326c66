/*
 * Records the ids of open pairing sessions as a string set under one key of a private shared
 * preferences file. Each add or remove reads the current set, changes a copy and writes the whole
 * set back with commit(). The change is therefore on disk before the method returns, or else a
 * PersistSessionException is thrown.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysalio.connected.sdk.internal.remoting.security.exceptions.PersistSessionException;
import com.sysalio.connected.sdk.internal.remoting.security.model.session.SessionStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the open pairing sessions in the app's shared preferences.
 */
public final class DefaultSessionStore implements SessionStore {

    private static final String PREFERENCES_NAME = "pairing_sessions";

    private static final String KEY_SESSIONS = "sessions";

    private final SharedPreferences mPreferences;

    private DefaultSessionStore(Context context) {
        // MODE_PRIVATE makes the file readable by this app only.
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a session store over the app's shared preferences, which all of them share.
     */
    public static DefaultSessionStore getInstance(Context context) {
        return new DefaultSessionStore(context);
    }

    @Override
    public void addSession(String sessionId) throws PersistSessionException {
        // A copy is changed because the set returned by getStringSet must not be modified. Adding
        // an id that is already present leaves the set unchanged but still writes it.
        Set<String> sessions = new HashSet<String>(mPreferences.getStringSet(KEY_SESSIONS, new HashSet<String>()));
        sessions.add(sessionId);
        persist(sessions);
    }

    @Override
    public void removeSession(String sessionId) throws PersistSessionException {
        Set<String> sessions = new HashSet<String>(mPreferences.getStringSet(KEY_SESSIONS, new HashSet<String>()));
        // Removing an unknown id changes nothing but still writes the set.
        sessions.remove(sessionId);
        persist(sessions);
    }

    private void persist(Set<String> sessions) throws PersistSessionException {
        // commit() writes synchronously and returns false on failure; that result is turned into
        // the checked exception.
        if (!mPreferences.edit().putStringSet(KEY_SESSIONS, sessions).commit()) {
            throw new PersistSessionException("Could not persist the pairing sessions");
        }
    }
}
