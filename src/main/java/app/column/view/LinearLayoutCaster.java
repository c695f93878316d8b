/*
 * Casts a RecyclerView layout manager to LinearLayoutManager. A GridLayoutManager passes because
 * it extends LinearLayoutManager, while other managers throw ClassCastException.
 */
package app.column.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java8.util.function.Function;

public final class LinearLayoutCaster implements Function<RecyclerView.LayoutManager, LinearLayoutManager> {
    public static final LinearLayoutCaster INSTANCE = new LinearLayoutCaster();

    @Override
    public final LinearLayoutManager apply(RecyclerView.LayoutManager layoutManager) {
        return (LinearLayoutManager) layoutManager;
    }
}
