/*
 * Forwards every focus gain or loss of the view to the player fragment's handleFocusChange, which
 * decides the reaction.
 */
package app.tv.section;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final BasePlayerFragment fragment;

    public FocusChangeListener(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        fragment.handleFocusChange(hasFocus);
    }
}
