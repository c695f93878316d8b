package app.column.view;

import l.a.i0.n_2;

/** Keeps the post kinds the app knows (an unknown kind in the options is read as null). */
public final class KnownPostKindFilter implements n_2 {
    public static final KnownPostKindFilter INSTANCE = new KnownPostKindFilter();

    @Override
    public final boolean test(Object obj) {
        return obj != null;
    }
}
