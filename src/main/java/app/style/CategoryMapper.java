package app.style;

import app.core.data.format.ThumbnailFormat;
import com.google.gson.Gson;

/**
 * The player's window modes: 0 in the page, 1 mini, 2 zoomed to the screen, 3 and 4 overlays. The
 * controls take the same modes.
 */
public final class CategoryMapper {

    public static boolean isFullScreen(int windowMode) {
        return windowMode == 2;
    }

    /** Every control shows in the page and zoomed; the mini player and overlays show few or none. */
    public static boolean isFullControls(int controlsMode) {
        return controlsMode == 0 || controlsMode == 2;
    }

    public static boolean isOverlayMode(int windowMode) {
        return windowMode == 3 || windowMode == 4;
    }

    /** The thumbnail format for a name. */
    public static ThumbnailFormat fromName(String name) {
        return ThumbnailFormat.fromName(name);
    }

    /** The app's Gson (the one that reads the service's objects). */
    public static Gson getGson() {
        return app.core.util.PreferenceStore.serializer;
    }

    /** The link of a meta entry's listing, e.g. category://c1 (its type, "category" when none). */
    public static String toLink(com.prinorix.entity.MetaItem item) {
        String type = item.getType() != null && !item.getType().isEmpty() ? item.getType() : "category";
        return type + "://" + item.getId();
    }
}
