/*
 * Handles the server's reply to posting a comment from CommentsFragment. Reading the reply data
 * throws DataRequestException on failure; that shows a toast and skips the success steps. On
 * success the input is cleared, and if the reply carries a comment, EventBus listeners are told it
 * was added and that the post's count changed. The loading indicator is hidden in every case.
 */
package app.ui.social;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.social.Comment;
import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;
import com.toongoggles.a.R;

import app.core.event.CommentAddedEvent;
import app.core.event.CommentCountEvent;
import app.network.CommentRequestCallback;
import app.core.network.ResponseWrapper;
import app.ui.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

final class CommentPostCallback implements CommentRequestCallback {
    private final CommentsFragment fragment;

    CommentPostCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResponseWrapper response) {
        try {
            DataContent data = (DataContent) response.getData();

            List<CODESContentObject> objects = data.getObjects();
            Timber.d("Comment added");
            fragment.commentInput.setText("");
            fragment.q0();
            // Only the first returned object is read as the new comment. An empty list still
            // clears the input but posts no events.
            if (!objects.isEmpty()) {
                Comment comment = (Comment) objects.get(0);
                EventBus.getDefault().post(new CommentAddedEvent(true, comment));
                EventBus.getDefault().post(new CommentCountEvent(fragment.contentObject.getPrimaryId(), true));
                // the post's kept comments are stale: it loads them fresh when it opens again
                App.instance.services.contentLoader.forget(fragment.contentObject.getPrimaryId());
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            UiUtils.showToast(fragment.getContext(), R.string.comment_failed);
        } finally {
            fragment.hideLoading();
        }
    }
}
