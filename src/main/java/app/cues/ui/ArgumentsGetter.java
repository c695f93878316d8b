package app.cues.ui;

import java8.util.function.Predicate;

/** Keeps a parent fragment only when it is a session-bound PlaybackFragment. */
public final class ArgumentsGetter implements Predicate<Object> {
    public static final ArgumentsGetter INSTANCE = new ArgumentsGetter();

    @Override
    public boolean test(Object fragment) {
        return fragment instanceof PlaybackFragment;
    }
}
