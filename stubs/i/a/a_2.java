package i.a;

import timber.log.Timber;

/**
 * Stand-in for the obfuscated name under which the code calls Timber: a, b, c, d, e hand each
 * call to Timber's v, d, i, w, e.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(String message, Object... args) { Timber.v(message, args); }
    public static void a(Throwable t, String message, Object... args) { Timber.v(t, message, args); }
    public static void a(Throwable t) { Timber.v(t); }

    public static void b(String message, Object... args) { Timber.d(message, args); }
    public static void b(Throwable t) { Timber.d(t); }

    public static void c(String message, Object... args) { Timber.i(message, args); }
    public static void c(Throwable t, String message, Object... args) { Timber.i(t, message, args); }
    public static void c(Throwable t) { Timber.i(t); }

    public static void d(String message, Object... args) { Timber.w(message, args); }
    public static void d(Throwable t, String message, Object... args) { Timber.w(t, message, args); }
    public static void d(Throwable t) { Timber.w(t); }

    public static void e(String message, Object... args) { Timber.e(message, args); }
}
