/*
 * Handles the server's answer to a delete request sent by CommentItem.deleteComment. On success it
 * posts a count change for the parent, removes the comment from the holder, posts a comment event
 * and drops the parent's cached content. On a request error it logs the error and shows a failure
 * toast. The holder's loading indicator is hidden in every outcome.
 */
package app.ui.feed;

import com.prinorix.app.App;
import com.prinorix.entity.social.Comment;
import com.prinorix.network.exception.DataRequestException;
import com.toongoggles.a.R;

import app.core.analytics.AnalyticsTracker;
import app.core.event.CommentAddedEvent;
import app.core.event.CommentCountEvent;
import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;

import java.util.Objects;


import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * A request callback to handle the deletion of a comment object
 *
 */
public final class CommentDeleteTask implements RequestCallback {

    public final CommentItem commentItem;

    public final Comment comment;


    @Override
    public void onResult(final RequestResult result) {
        try {
            // Throws DataRequestException when the request failed, which skips every success step
            // below.
            result.validate();
            Objects.requireNonNull((AnalyticsTracker) App.instance.services.getSessionHolder());
            EventBus.getDefault().post(new CommentCountEvent(comment.getParentId(), false));
            this.commentItem.onCommentDeleted(comment);
            // other open lists drop it too, and the post's kept comments load fresh
            EventBus.getDefault().post(new CommentAddedEvent(false, comment));
            App.instance.services.contentLoader.forget(comment.getParentId());
        } catch (final DataRequestException exception) {
            Timber.e(exception);
            UiUtils.showToast(this.commentItem.itemView.getContext(), R.string.comment_delete_failed);
        } finally {
            // Runs on success, on failure and on any other exception, ending the loading state
            // that deleteComment started.
            this.commentItem.hideLoading();
        }
    }

    public CommentDeleteTask(final CommentItem commentItem, final Comment comment) {
        this.commentItem = commentItem;
        this.comment = comment;
    }
}
