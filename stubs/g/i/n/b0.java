package g.i.n;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Stand-in for AndroidX core's ViewCompat under the shrunk name the files use; {@code x} =
 * setBackgroundTintList.
 */
public final class b0 {

    private b0() {
    }

    /** Tints the view's background with the given colours (null clears the tint). */
    public static void x(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
