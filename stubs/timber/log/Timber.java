package timber.log;

/**
 * Stand-in for Timber under its real name, used by one file: {@code d} (debug) hands on to the one
 * logger, {@link u.a.a}.
 */
public final class Timber {
    private Timber() {
    }

    /** debug. */
    public static void d(String message, Object... args) {
        u.a.a.d.a(message, args);
    }
}
