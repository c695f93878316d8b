package app.tv.section;

import l.a.i0.n_2;

public final class NonNullPredicate implements n_2<Object> {
    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    @Override
    public final boolean test(Object value) {
        return value != null;
    }
}
