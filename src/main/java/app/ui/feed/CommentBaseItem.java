package app.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.social.Comment;
import com.prinorix.app.R;

import app.ui.adapter.ContentAdapter;

import java.util.Set;

/**
 * Base of a comment row: the menu button and loading mark, the permission gate of the menu, and
 * taking the row out of its list once the comment is deleted.
 */
public abstract class CommentBaseItem extends InlineItemHolder {
    public final View menuView;
    public final View loadingView;

    public CommentBaseItem(Params params) {
        super(params);
        menuView = itemView.findViewById(R.id.menuView);
        loadingView = itemView.findViewById(R.id.commentLoading);
    }

    public abstract <T extends Comment> void deleteComment(T comment);

    public abstract <T extends Comment> void reportComment(T comment);

    /** A disabled comment is shown dimmed, and its menu does not open. */
    public void setCommentEnabled(boolean enabled) {
        itemView.setAlpha(enabled ? 1f : 0.5f);
        menuView.setEnabled(enabled);
    }

    /** The view shows only when the permissions grant at least one of the codes. */
    public void applyPermissions(View view, Set<String> permissions, String... codes) {
        boolean granted = false;
        for (String code : codes) {
            granted |= permissions.contains(code);
        }
        view.setVisibility(granted ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        menuView.setEnabled(false);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        menuView.setEnabled(true);
    }

    /** A comment row spans its list and wraps its text; thumbnail sizes do not apply to it. */
    @Override
    public void updateLayout() {
        layoutApplied = true;
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Takes the comment's row out of the list that shows it. */
    public void onCommentDeleted(Comment comment) {
        if (itemView.getParent() instanceof RecyclerView
                && ((RecyclerView) itemView.getParent()).getAdapter() instanceof ContentAdapter) {
            ContentAdapter adapter = (ContentAdapter) ((RecyclerView) itemView.getParent()).getAdapter();
            int position = adapter.items.indexOf(comment);
            if (position >= 0) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }
}
