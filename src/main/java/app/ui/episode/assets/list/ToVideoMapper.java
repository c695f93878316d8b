/*
 * Shared stateless mapper that casts its argument to Video. A non-Video argument throws
 * ClassCastException, and null passes through as null.
 */
package app.ui.episode.assets.list;

import com.prinorix.entity.Video;

import java8.util.function.Function;

public final class ToVideoMapper implements Function {
    public static final ToVideoMapper INSTANCE = new ToVideoMapper();

    @Override
    public final Object apply(Object o) {
        return (Video)o;
    }
}
