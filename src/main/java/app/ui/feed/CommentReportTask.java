package app.ui.feed;

import com.prinorix.entity.social.Comment;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.app.R;

import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;
import timber.log.Timber;


/**
 * A request callback to handle the report of a comment: a toast says whether the report was
 * taken; the loading mark is hidden in every case.
 */
public final class CommentReportTask implements RequestCallback {

    public final CommentItem commentItem;

    public final Comment comment;

    public CommentReportTask(final CommentItem commentItem, final Comment comment) {
        this.commentItem = commentItem;
        this.comment = comment;
    }

    @Override
    public void onResult(final RequestResult result) {
        try {
            result.validate();
            UiUtils.showToast(this.commentItem.itemView.getContext(), R.string.comment_reported);
        } catch (final DataRequestException exception) {
            Timber.e(exception);
            UiUtils.showToast(this.commentItem.itemView.getContext(), R.string.comment_report_failed);
        } finally {
            this.commentItem.hideLoading();
        }
    }
}
