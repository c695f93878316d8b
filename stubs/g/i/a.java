package g.i;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * Stand-in for AndroidX core's static helpers that the shrinker merged into one class; the files
 * call {@code J} = ImageViewCompat.setImageTintList.
 */
public final class a {

    private a() {
    }

    /** Tints the image view's drawable with the given colours (null clears the tint). */
    public static void J(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
