/*
 * A stateless function, so one shared INSTANCE serves all callers. The argument is cast to
 * Rendition first, so anything else throws ClassCastException.
 */
package app.ui.feed;

import com.prinorix.entity.Rendition;

import java8.util.function.Function;

/**
 * A mapper that returns 0 for any rendition
 *
 */
public final class RenditionMapper implements Function {

    public static final RenditionMapper INSTANCE = new RenditionMapper();

    @Override
    public Object apply(Object value) {
        Rendition rendition = (Rendition) value;
        return 0;
    }

}
