package h.i.b.b;

import com.google.common.base.Supplier;

import h.i.b.b.h4.w;

/**
 * Stand-in for the video player builder's track-selector supplier (ExoPlayer 2, shrunk name):
 * always gives the track selector it was made with.
 */
public final class d implements Supplier<w> {
    private final w selector;

    public d(w selector) {
        this.selector = selector;
    }

    @Override
    public w get() {
        return selector;
    }
}
