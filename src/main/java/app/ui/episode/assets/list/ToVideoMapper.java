package app.ui.episode.assets.list;

import com.prinorix.entity.Video;

import l.a.i0.g_2;

/**
 * Stateless shared instance. A value that is not a Video throws ClassCastException.
 */
public final class ToVideoMapper implements g_2 {
    public static final ToVideoMapper INSTANCE = new ToVideoMapper();

    @Override
    public final Object apply(Object o) {
        return (Video)o;
    }
}
