package app.ui.feed;

import com.prinorix.entity.Rendition;

import l.a.i0.g_2;

/**
 * A mapper that returns 0 for any rendition
 *
 */
public final class RenditionMapper implements g_2 {

    public static final RenditionMapper INSTANCE = new RenditionMapper();

    /**
     * Every rendition maps to 0. A value that is not a Rendition throws ClassCastException at the
     * cast.
     */
    @Override
    public Object apply(Object value) {
        Rendition rendition = (Rendition) value;
        return 0;
    }

}
