/*
 * Keeps only stream elements that are OverlayFragment instances; a null fails the instanceof test
 * too, so none passes.
 */
package app.core.playback;

import app.core.playback.cues.OverlayFragment;
import java8.util.function.Predicate;

public final class OverlayFragmentFilter implements Predicate {
    public static final OverlayFragmentFilter INSTANCE = new OverlayFragmentFilter();

    @Override
    public final boolean test(Object fragment) {
        return fragment instanceof OverlayFragment;
    }
}
