package app.style;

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
}
