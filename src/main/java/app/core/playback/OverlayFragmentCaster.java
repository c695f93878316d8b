/*
 * Casts each stream element to OverlayFragment; an element of another type throws
 * ClassCastException, so filtering with OverlayFragmentFilter first avoids that.
 */
package app.core.playback;

import app.core.playback.cues.OverlayFragment;
import java8.util.function.Function;

public final class OverlayFragmentCaster implements Function {
    public static final OverlayFragmentCaster INSTANCE = new OverlayFragmentCaster();

    @Override
    public final Object apply(Object fragment) {
        return (OverlayFragment) fragment;
    }
}
