package timber.log;

import android.util.Log;

/**
 * Stand-in for Timber, the logger: static {@code d} debug, {@code e} error, {@code i} info,
 * {@code v} verbose, {@code w} warn go through the one tree; {@link #tag(String)} a tree with a set
 * tag. Messages are formatted with String.format when there are arguments and written through
 * android.util.Log; the tag is the calling class's simple name unless one was set.
 */
public final class Timber {
    private static final Tree TREE = new Tree(null);

    private Timber() {
    }

    /** A tree that logs under the given tag. */
    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static void d(String message, Object... args) {
        TREE.d(message, args);
    }

    public static void e(String message, Object... args) {
        TREE.e(message, args);
    }

    public static void e(Throwable t) {
        TREE.e(t);
    }

    public static void i(String message, Object... args) {
        TREE.i(message, args);
    }

    public static void v(String message, Object... args) {
        TREE.v(message, args);
    }

    public static void w(String message, Object... args) {
        TREE.w(message, args);
    }

    /** Timber's Tree: writes each message at its priority. */
    public static class Tree {
        private final String tag;

        protected Tree(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        public void e(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        public void e(Throwable t) {
            log(Log.ERROR, t, null);
        }

        public void i(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        public void v(String message, Object... args) {
            log(Log.VERBOSE, null, message, args);
        }

        public void w(String message, Object... args) {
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

        /** The simple name of the first class on the stack that is not the logger. */
        private static String callerTag() {
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                if (!name.startsWith("timber.log.Timber")) {
                    name = name.substring(name.lastIndexOf('.') + 1);
                    int inner = name.indexOf('$');
                    return inner > 0 ? name.substring(0, inner) : name;
                }
            }
            return "App";
        }
    }
}
