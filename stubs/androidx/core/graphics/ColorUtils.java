package androidx.core.graphics;

/**
 * Stand-in for AndroidX core's ColorUtils.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha byte replaced by {@code alpha} (0-255). */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
