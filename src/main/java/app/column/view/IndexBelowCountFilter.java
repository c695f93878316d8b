package app.column.view;

import l.a.i0.n_2;

public final class IndexBelowCountFilter implements n_2<Integer> {
    public final ColumnFragment owner;

    public IndexBelowCountFilter(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Integer index) {
        // The count is read at test time. A null index throws on unboxing.
        return index < owner.adapter.count();
    }
}
