/*
 * Click listener that hands a tap to the host activity's back handling for the given fragment. It
 * does nothing while the fragment has no activity.
 */
package app.ui.social;

import android.view.View;

public final class BackPressListener implements View.OnClickListener {
    
    public final BackNavigationFragment fragment;

    public BackPressListener(BackNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
