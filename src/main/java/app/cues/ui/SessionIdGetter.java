package app.cues.ui;

import java8.util.function.Function;

/** Casts a parent fragment to PlaybackFragment, whose session id a child shares. */
public final class SessionIdGetter implements Function<Object, PlaybackFragment> {
    public static final SessionIdGetter INSTANCE = new SessionIdGetter();

    @Override
    public PlaybackFragment apply(Object fragment) {
        return (PlaybackFragment) fragment;
    }
}
