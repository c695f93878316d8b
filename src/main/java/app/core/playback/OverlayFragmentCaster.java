package app.core.playback;

import app.core.playback.cues.OverlayFragment;
import l.a.i0.g_2;

public final class OverlayFragmentCaster implements g_2 {
    public static final OverlayFragmentCaster INSTANCE = new OverlayFragmentCaster();

    @Override
    public final Object apply(Object fragment) {
        return (OverlayFragment) fragment;
    }
}
