/*
 * Thin static wrapper over android.util.Log. Each level method formats its message only when
 * arguments are given and logs it under the fixed tag. The extra names log, logFormatted,
 * warnFormat and logError only delegate to the level methods.
 */
package util.log;

import android.util.Log;

/**
 * Static logger of the SDK. Messages with arguments are formatted with {@link String#format};
 * every method writes to {@link android.util.Log} under one tag.
 */
public class DebugLogger {

    private static final String TAG = "ConnectedSDK";

    /**
     * Protected rather than private, so Logger can extend it.
     */
    protected DebugLogger() {
    }

    public static void verbose(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(Throwable t, String message, Object... args) {
        Log.d(TAG, format(message, args), t);
    }

    public static void debug(Throwable t) {
        Log.d(TAG, "", t);
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void info(Throwable t) {
        Log.i(TAG, "", t);
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void warn(Throwable t) {
        // Unlike the other Throwable overloads, this one passes no message at all.
        Log.w(TAG, t);
    }

    public static void warnFormat(String message, Object... args) {
        warn(message, args);
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void logMessage(String message) {
        // Never formats, so a message containing % is logged unchanged.
        Log.d(TAG, message);
    }

    public static void logFormatted(String message, Object... args) {
        debug(message, args);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    private static String format(String message, Object... args) {
        // Example: format("%d items", 3) gives "3 items", and with no arguments "%d items" passes
        // through unchanged; arguments that don't fit the pattern make String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
