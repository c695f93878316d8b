package app.column.view;

import java8.util.function.Predicate;

/** Keeps the post kinds the app knows (an unknown kind in the options is read as null). */
public final class KnownPostKindFilter implements Predicate {
    public static final KnownPostKindFilter INSTANCE = new KnownPostKindFilter();

    @Override
    public final boolean test(Object obj) {
        return obj != null;
    }
}
