package app.core.playback;

import app.core.playback.cues.OverlayFragment;
import l.a.i0.n_2;

public final class OverlayFragmentFilter implements n_2 {
    public static final OverlayFragmentFilter INSTANCE = new OverlayFragmentFilter();

    @Override
    public final boolean test(Object fragment) {
        return fragment instanceof OverlayFragment;
    }
}
