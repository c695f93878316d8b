package app.tv.section;

import l.a.i0.n_2;

public final class TruthyPredicate implements n_2<Boolean> {

    public static final TruthyPredicate INSTANCE = new TruthyPredicate();

    @Override
    public final boolean test(Boolean aBoolean) {
        // Unboxing means a null Boolean throws NullPointerException rather than testing false.
        return aBoolean;
    }
}
