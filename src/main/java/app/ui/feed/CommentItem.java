/*
 * Binds a comment's author avatar, formatted body, date and overflow menu into a comment row, and
 * sends delete and report requests for it. bind attaches new click listeners on each call, so each
 * bound comment gets its own actions. deleteComment shows the loading state and builds a request
 * from a named request key, with the comment id and its parent post id. It hands the result to
 * CommentDeleteTask, which hides loading again. reportComment follows the same path with
 * CommentReportTask.
 */
package app.ui.feed;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.social.Comment;
import com.toongoggles.a.R;

import app.core.network.ApiClient;
import app.api.NetworkHolder;
import app.network.request.RequestBuilder;
import app.network.request.ResultCallback;
import app.style.RequestKey;
import app.ui.util.UiUtils;
import app.view.ViewStyler;
import timber.log.Timber;

public class CommentItem extends CommentBaseItem {


    public ImageView userImageView;
    public TextView bodyView;
    public TextView dateView;

    public CommentItem(Params params) {
        super(params.setType(LayoutType.COMMENT));

        // The views are looked up once per holder. The body gets margin padding on three sides and
        // none at the bottom.
        userImageView = itemView.findViewById(R.id.userImageView);
        bodyView = itemView.findViewById(R.id.bodyView);
        dateView = itemView.findViewById(R.id.dateView);

        ViewStyler.setPadding(bodyView, marginPx, marginPx, marginPx, 0);
        ViewStyler.setSpacing(dateView, marginPx);
    }

    @Override
    public void bind(final int position, final CODESContentObject data) {
        super.bind(position, data);

        // Non-comment data returns after the base bind and leaves the comment views as they were.
        if(!(data instanceof Comment)) {
            return;
        }

        final Comment cmt = (Comment) data;
        this.setCommentEnabled(cmt.isEnabled());

        if(cmt.getUserInfo() != null) {
            // The listener is cleared before the new avatar is requested and set again after, so
            // the row has no user action while the load starts.
            userImageView.setOnClickListener(null);
            imageLoader.load(cmt.getUserInfo().getAvatar(), userImageView, R.drawable.profile_placeholder);
            userImageView.setOnClickListener(new CommentUserClickListener(cmt));
            ViewStyler.applyFocusStyle(userImageView);
        } else {
            // No user: the placeholder in place of an earlier comment's avatar (whose load stops),
            // and no user to open.
            userImageView.setOnClickListener(null);
            imageLoader.load(null, userImageView, R.drawable.profile_placeholder);
        }

        bodyView.setText(UiUtils.formatBody(cmt.getBody(), this, detailsSize));
        // LinkMovementMethod makes the links in the formatted body clickable.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        dateView.setText(UiUtils.formatDate(cmt.getDateInMillis()));

        // A fresh menu listener is bound to this comment on every bind, replacing the previous
        // one.
        menuView.setOnClickListener(new CommentMenuClickListener(this, cmt));
        ViewStyler.applyFocusStyle(menuView);

        applyPermissions(menuView, cmt.getPermissions(), "SPX", "SPD", "SPE");
    }

    @Override
    public <T extends Comment> void deleteComment(final T comment) {
        Timber.d("onDelete");
        // Loading starts here and is ended by CommentDeleteTask when the response arrives.
        showLoading();
        ApiClient apiClient = App.instance.services.apiClient;
        String parentId = comment.getParentId();
        String primaryId = comment.getPrimaryId();
        CommentDeleteTask task = new CommentDeleteTask(this, comment);
        // Relies on the shared ApiClient being a NetworkHolder; the cast throws otherwise.
        NetworkHolder networkHolder = (NetworkHolder) apiClient;
        RequestKey key = networkHolder.requestKeys.get("delete_comment");
        RequestBuilder request = networkHolder.requestFactory.create(key);
        // The comment is sent as id and its parent as post_id, both as strings.
        request.params.put("id", String.valueOf(primaryId));
        request.params.put("post_id", String.valueOf(parentId));
        networkHolder.execute("delete_comment", request, new ResultCallback(task));
    }

    @Override
    public <T extends Comment> void reportComment(T comment) {
        // Same request path as deleteComment, with the report key and CommentReportTask as the
        // handler.
        showLoading();
        ApiClient apiClient = App.instance.services.apiClient;
        String parentId = comment.getParentId();
        String primaryId = comment.getPrimaryId();
        CommentReportTask task = new CommentReportTask(this, comment);
        NetworkHolder networkHolder = (NetworkHolder) apiClient;
        RequestKey key = networkHolder.requestKeys.get("report_comment");
        RequestBuilder request = networkHolder.requestFactory.create(key);
        request.params.put("post_id", String.valueOf(parentId));
        request.params.put("id", String.valueOf(primaryId));
        networkHolder.execute("report_comment", request, new ResultCallback(task));
    }

}
