package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Stand-in for AndroidX core's ViewCompat.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    /** Tints the view's background with the given colours (null clears the tint). */
    public static void setBackgroundTintList(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
