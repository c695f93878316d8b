/*
 * Forwards each focus change of the view it is attached to into the profile fragment's
 * handleFocusChange, passing only the new focus flag.
 */
package app.group.ui;

import android.view.View;

/**
 * On focus change listener for Profile page.
 */
public final class ProfileFocusListener implements View.OnFocusChangeListener {

    public final ProfilePlaylistFragment fragment;

    public ProfileFocusListener(ProfilePlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        fragment.handleFocusChange(hasFocus);
    }
}
