package u.a;

import android.util.Log;

/**
 * Stand-in for Timber (timber.log.Timber) under the shrunk name the files use; the one logger
 * ({@code timber.log.Timber} and {@code logging.Logger} hand on to it). Static field {@code d} is
 * the tree every call goes through, {@code d(tag)} a tree with a set tag, {@link b} the tree.
 * Messages are formatted with String.format when there are arguments and written through
 * android.util.Log; the tag is the calling class's simple name unless one was set.
 */
public final class a {
    /** The tree all logging goes through. */
    public static final b d = new b(null);

    private a() {
    }

    /** tag: a tree that logs under the given tag. */
    public static b d(String tag) {
        return new b(tag);
    }

    /**
     * Timber's Tree: {@code a} debug, {@code d} error, {@code e(Throwable)} error, {@code h} info,
     * {@code k} verbose, {@code l} warn.
     */
    public static class b {
        private final String tag;

        protected b(String tag) {
            this.tag = tag;
        }

        /** debug. */
        public void a(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        /** error. */
        public void d(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        /** error with a throwable. */
        public void e(Throwable t) {
            log(Log.ERROR, t, null);
        }

        /** info. */
        public void h(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        /** verbose. */
        public void k(String message, Object... args) {
            log(Log.VERBOSE, null, message, args);
        }

        /** warn. */
        public void l(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        /** Formats the message and writes it through android.util.Log. */
        private void log(int priority, Throwable t, String message, Object... args) {
            if (message != null && args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                String trace = Log.getStackTraceString(t);
                message = message == null || message.isEmpty() ? trace : message + "\n" + trace;
            }
            if (message == null) {
                return;
            }
            Log.println(priority, tag != null ? tag : callerTag(), message);
        }

        /** The simple name of the first class on the stack that is not a logger. */
        private static String callerTag() {
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                boolean logger = name.equals("u.a.a") || name.startsWith("u.a.a$")
                        || name.equals("timber.log.Timber") || name.equals("logging.Logger");
                if (!logger) {
                    name = name.substring(name.lastIndexOf('.') + 1);
                    int inner = name.indexOf('$');
                    return inner > 0 ? name.substring(0, inner) : name;
                }
            }
            return "App";
        }
    }
}
