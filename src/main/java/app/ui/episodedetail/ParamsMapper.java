package app.ui.episodedetail;

import java.util.Map;

/** Keeps row parameters that name a parent type. */
public final class ParamsMapper implements java8.util.function.Predicate {
    public static final ParamsMapper INSTANCE = new ParamsMapper();

    @Override
    public final boolean test(Object params) {
        return ((Map) params).containsKey("parent_type");
    }
}
