package app.tv.section;

import app.tv.items.ItemsAdapter;

import java8.util.function.Consumer;

/** Redraws the selected item as the row gains or loses focus; losing it stops the preview. */
public final class FocusChangeConsumer implements Consumer<ItemsAdapter> {
    public final BasePlayerFragment fragment;
    public final boolean hasFocus;

    public FocusChangeConsumer(BasePlayerFragment fragment, boolean hasFocus) {
        this.fragment = fragment;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void accept(ItemsAdapter adapter) {
        adapter.notifyIndex(adapter.selectedIndex);
        if (!hasFocus) {
            fragment.releasePlayer();
        }
    }
}
