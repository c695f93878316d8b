package app.ui.episodedetail;

import java.util.Map;

/** Keeps row parameters that name a parent type. */
public final class ParamsMapper implements l.a.i0.n_2 {
    public static final ParamsMapper INSTANCE = new ParamsMapper();

    @Override
    public final boolean test(Object params) {
        return ((Map) params).containsKey("parent_type");
    }
}
