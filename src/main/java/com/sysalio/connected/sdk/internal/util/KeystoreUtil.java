/*
 * Two static helpers: one reads an entry from a key store, the other copies an entry into a new
 * store. Both log any failure and return null instead of throwing.
 */
package com.sysalio.connected.sdk.internal.util;

import util.log.DebugLogger;

import java.security.KeyStore;

/**
 * Helpers for key stores.
 */
public final class KeystoreUtil {

    private KeystoreUtil() {
    }

    /**
     * Returns the entry under the alias, opened with the password, or null if there is none or it
     * can not be read.
     */
    public static KeyStore.Entry getEntryFromKeystore(String alias, KeyStore keyStore, String password) {
        try {
            // A null password throws inside the try, so that case also ends in null.
            return keyStore.getEntry(alias, new KeyStore.PasswordProtection(password.toCharArray()));
        } catch (Exception e) {
            DebugLogger.warn(e);
            return null;
        }
    }

    /**
     * Returns a new key store of the given type that holds only the entry, under the alias and
     * protected by the password, or null if it can not be made.
     */
    public static KeyStore createKeystoreWithSingleEntry(KeyStore.Entry entry, String password, String type,
                                                         String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(type);
            // Loading with a null stream creates an empty store; calling setEntry on an unloaded
            // KeyStore would throw.
            keyStore.load(null, null);
            keyStore.setEntry(alias, entry, new KeyStore.PasswordProtection(password.toCharArray()));
            return keyStore;
        } catch (Exception e) {
            DebugLogger.warn(e);
            return null;
        }
    }
}
