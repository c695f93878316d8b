/*
 * Shared stateless function that returns field o of the view holder it is given, typed as Object,
 * so callers must cast it.
 */
package app.tv.section;

import androidx.recyclerview.widget.RecyclerView;

import java8.util.function.Function;

public final class ViewHolderItemFunction implements Function<RecyclerView.c0, Object> {

    public static final ViewHolderItemFunction INSTANCE = new ViewHolderItemFunction();

    @Override
    public final Object apply(RecyclerView.c0 viewHolder) {
        return viewHolder.o;
    }
}
