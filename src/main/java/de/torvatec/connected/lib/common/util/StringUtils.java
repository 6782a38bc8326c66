/*
 * String checks that treat null the same as the empty string.
 */
package de.torvatec.connected.lib.common.util;

/**
 * Null-safe checks on strings.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        // isEmpty does not trim, so " " counts as neither null nor empty.
        return text == null || text.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String text) {
        return !isNullOrEmpty(text);
    }
}
