/*
 * Hands each position it receives to the fragment's smooth scroller as its target, so the
 * fragment's scroller must exist before this runs.
 */
package app.tv.section;

import java8.util.function.Consumer;

/** Aims the row's scroller at the selected position. */
public final class ResetLayoutConsumer implements Consumer<Integer> {
    public final BasePlayerFragment fragment;

    public ResetLayoutConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Integer position) {
        fragment.smoothScroller.setTargetPosition(position);
    }
}
