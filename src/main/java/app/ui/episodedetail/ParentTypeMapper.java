/*
 * Function that casts its input to a Map and returns the "parent_type" entry, or null when that
 * key is absent.
 */
package app.ui.episodedetail;

import java.util.Map;

import java8.util.function.Function;

public final class ParentTypeMapper implements Function {

    public static final ParentTypeMapper INSTANCE = new ParentTypeMapper();

    @Override
    public final Object apply(Object obj) {
        return ((Map)obj).get("parent_type");
    }
}
