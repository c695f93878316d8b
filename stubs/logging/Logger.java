package logging;

/**
 * Stand-in for the logger under a readable name ({@code Logger.instance}): {@code debug} and
 * {@code error} hand on to the one logger, {@link u.a.a}.
 */
public final class Logger {
    /** The logger. */
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void debug(String message, Object... args) {
        u.a.a.d.a(message, args);
    }

    public void error(Throwable t) {
        u.a.a.d.e(t);
    }
}
