package app.ui.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

/** Colour and size helpers for the views. */
public final class UiUtils {

    private UiUtils() {
    }

    // a colour that can't be read is transparent
    public static int toColor(String color) {
        return toColor(color, Color.TRANSPARENT);
    }

    /**
     * Reads "#rgb", "#rrggbb", "#rrggbbaa" (alpha last) or a colour name; null, empty or
     * unreadable text gives the fallback.
     */
    public static int toColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        try {
            switch (hex.length()) {
                case 3:
                    return Color.rgb(Integer.parseInt(hex.substring(0, 1), 16) * 0x11,
                            Integer.parseInt(hex.substring(1, 2), 16) * 0x11,
                            Integer.parseInt(hex.substring(2, 3), 16) * 0x11);
                case 6:
                    return 0xff000000 | Integer.parseInt(hex, 16);
                case 8:
                    long rgba = Long.parseLong(hex, 16);
                    return (int) ((rgba >>> 8) | ((rgba & 0xff) << 24));
                default:
                    return Color.parseColor(color.trim());
            }
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    // density-independent pixels to screen pixels
    public static int toPixels(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // the colour with its alpha set to the given fraction
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | (Math.round(alpha * 255) << 24);
    }
}
