package app.cues.ui;

import l.a.i0.n_2;

/** Keeps a parent fragment only when it is a session-bound PlaybackFragment. */
public final class ArgumentsGetter implements n_2<Object> {
    public static final ArgumentsGetter INSTANCE = new ArgumentsGetter();

    @Override
    public boolean test(Object fragment) {
        return fragment instanceof PlaybackFragment;
    }
}
