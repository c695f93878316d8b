/*
 * Lets the keyboard's send action post the comment. Only IME_ACTION_SEND is handled and reported
 * as consumed; any other action returns false, so the editor keeps its usual behaviour for it.
 */
package app.ui.social;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    private final CommentsFragment fragment;

    SubmitEditorActionListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.postComment();
            handled = true;
        }
        return handled;
    }
}
