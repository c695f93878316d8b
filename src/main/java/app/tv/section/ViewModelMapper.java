package app.tv.section;

import app.tv.items.ItemsAdapter;
import java8.util.function.Function;

/**
 * Ignores its input and always returns the owner's adapter as an ItemsAdapter.
 */
public final class ViewModelMapper implements Function {
    public final BasePlayerFragment owner;

    @Override
    public final Object apply(Object param) {
        return (ItemsAdapter) owner.adapter;
    }

    public ViewModelMapper(BasePlayerFragment owner) {
        this.owner = owner;
    }
}
