package app.tv.section;

import app.group.ui.BaseGroupFragment;
import app.ui.items.ItemsAdapter;
import app.ui.items.ItemsState;
import l.a.i0.g_2;

/**
 * Ignores the incoming ItemsState and always returns the owner's adapter as an ItemsAdapter.
 */
public final class ViewModelMapper implements g_2 {
    public final BasePlayerFragment owner;

    @Override
    public final Object apply(Object param) {
        BaseGroupFragment fragment = this.owner;
        ItemsState state = (ItemsState) param;
        return (ItemsAdapter) fragment.adapter;
    }

    public ViewModelMapper(BasePlayerFragment owner) {
        this.owner = owner;
    }
}
