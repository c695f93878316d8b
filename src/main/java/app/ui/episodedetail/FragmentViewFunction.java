/*
 * Stateless mapping from a fragment to the result of its getView, used through the single shared
 * INSTANCE.
 */
package app.ui.episodedetail;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A fragment to its root view. */
public final class FragmentViewFunction implements java8.util.function.Function<Fragment, View> {
    public static final FragmentViewFunction INSTANCE = new FragmentViewFunction();

    @Override
    public final View apply(Fragment f) {
        return f.getView();
    }
}
