package app.tv.section;

import java8.util.function.Consumer;

/** After the selection moved on: stops the preview, scrolls to the new item and updates the footer. */
public final class NextItemConsumer implements Consumer<Boolean> {
    public final BasePlayerFragment fragment;

    public NextItemConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Boolean moved) {
        fragment.releasePlayer();
        fragment.resetLayout();
        fragment.updateParentFooter();
    }
}
