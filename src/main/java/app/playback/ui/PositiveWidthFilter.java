package app.playback.ui;

import app.util.Dimensions;

import l.a.i0.n_2;

public final class PositiveWidthFilter implements n_2<Dimensions> {
    public static final PositiveWidthFilter INSTANCE = new PositiveWidthFilter();

    @Override
    public final boolean test(Dimensions dimensions) {
        // Only strictly positive widths pass. Zero and negative widths are rejected.
        return dimensions.width > 0;
    }
}
