/*
 * Opens the comment menu for one comment when the row's menu view is clicked, using the owning
 * holder's context. CommentItem.bind creates a new instance for each bound comment.
 */
package app.ui.feed;

import android.view.View;

import com.prinorix.entity.social.Comment;

import app.ui.util.UiUtils;

import l.a.s_2;

/**
 * A click listener to open the comment menu
 */
public final class CommentMenuClickListener implements View.OnClickListener {

    public final Comment comment;
    public final CommentItem item;

    public CommentMenuClickListener(final CommentItem item, final Comment comment) {
        this.item = item;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        UiUtils.showCommentMenu(item.itemView.getContext(), comment, s_2.h(item));
    }

}
