package app.ui.feed;

import app.style.CategoryMapper;
import app.util.Dimensions;

/** Sizes of the feed items' picture boxes. */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /** A widescreen item box at the ratio (see ThumbnailFormat.getDimensions). */
    public static Dimensions getItemDimensions(Float ratio, boolean inlineText) {
        return CategoryMapper.fromName("widescreen").getDimensions(ratio, inlineText);
    }
}
