/*
 * Opens the author of a comment when the avatar is clicked, reading the user info at click time.
 * CommentItem attaches it only when that info was present at bind.
 */
package app.ui.feed;

import android.view.View;

import com.prinorix.entity.social.Comment;

import app.navigation.LinkOpener;

/**
 * Click listener to open the comment user
 */
public final class CommentUserClickListener implements View.OnClickListener {

    public final Comment comment;

    public CommentUserClickListener(final Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        LinkOpener.open(comment.getUserInfo());
    }
}
