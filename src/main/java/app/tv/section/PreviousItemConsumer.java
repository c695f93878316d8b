package app.tv.section;

import java8.util.function.Consumer;

/** After the selection moved back: stops the preview, scrolls to the new item and updates the footer. */
public final class PreviousItemConsumer implements Consumer<Boolean> {
    public final BasePlayerFragment fragment;

    public PreviousItemConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Boolean moved) {
        fragment.releasePlayer();
        fragment.resetLayout();
        fragment.updateParentFooter();
    }
}
