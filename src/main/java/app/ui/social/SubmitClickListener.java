/*
 * Tapping the submit view posts the comment through CommentsFragment, the same call the keyboard's
 * send action makes.
 */
package app.ui.social;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    private final CommentsFragment fragment;

    SubmitClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.postComment();
    }
}
