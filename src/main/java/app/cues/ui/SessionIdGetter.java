package app.cues.ui;

import l.a.i0.g_2;

/** Casts a parent fragment to PlaybackFragment, whose session id a child shares. */
public final class SessionIdGetter implements g_2<Object, PlaybackFragment> {
    public static final SessionIdGetter INSTANCE = new SessionIdGetter();

    @Override
    public PlaybackFragment apply(Object fragment) {
        return (PlaybackFragment) fragment;
    }
}
