package app.ui.episodedetail;

import java.util.Map;

import l.a.i0.g_2;

/**
 * Reads the "parent_type" entry. Input must be a Map, or the cast throws ClassCastException.
 */
public final class ParentTypeMapper implements g_2 {

    public static final ParentTypeMapper INSTANCE = new ParentTypeMapper();

    @Override
    public final Object apply(Object obj) {
        return ((Map)obj).get("parent_type");
    }
}
