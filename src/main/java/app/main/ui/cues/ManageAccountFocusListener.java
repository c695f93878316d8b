/*
 * Passes each focus change of the manage-account button straight to the fragment's focus
 * animation.
 */
package app.main.ui.cues;

import android.view.View;

/** The manage-account button grows while focused. */
public final class ManageAccountFocusListener implements View.OnFocusChangeListener {

    public final ProductOfferingFragment fragment;

    public ManageAccountFocusListener(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The view and the focus state go through unchanged, and the last argument is always
        // false.
        fragment.animateFocus(v, hasFocus, false);
    }
}
