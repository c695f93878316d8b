package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * Stand-in for AndroidX core's ImageViewCompat.
 */
public final class ImageViewCompat {

    private ImageViewCompat() {
    }

    /** Tints the image view's drawable with the given colours (null clears the tint). */
    public static void setImageTintList(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
