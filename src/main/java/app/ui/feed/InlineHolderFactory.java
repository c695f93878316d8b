package app.ui.feed;

import android.view.ViewGroup;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;

import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;

/**
 * Picks and builds the content lists' item holders: a comment row, a post, a video tile (with its
 * watch progress only, in a recently watched row), or a tile for shows, collections and playlists.
 * Other items have no holder here (-1).
 */
public final class InlineHolderFactory {
    /** The view type of the progress tile, which has no layout type of its own. */
    public static final int PROGRESS = InlineItemHolder.LayoutType.values().length;

    private InlineHolderFactory() {
    }

    public static int viewType(CODESContentObject item, FragmentOptions options) {
        ObjectType type = item.getObjectType();
        if (type == ObjectType.COMMENT) {
            return InlineItemHolder.LayoutType.COMMENT.ordinal();
        }
        if (type == ObjectType.VIDEO) {
            boolean recents = options != null && options.row != null && options.row.isRecents();
            return recents ? PROGRESS : InlineItemHolder.LayoutType.VIDEO.ordinal();
        }
        if (type == ObjectType.POST) {
            return InlineItemHolder.LayoutType.POST.ordinal();
        }
        if (type == ObjectType.SHOW || type == ObjectType.COLLECTION || type == ObjectType.PLAYLIST) {
            return InlineItemHolder.LayoutType.SIMPLE.ordinal();
        }
        return -1;
    }

    /** The holder of a view type from viewType, its clicks going to the callback. */
    public static InlineItemHolder create(ViewGroup parent, int viewType, FragmentOptions options,
                                          InlineEvents.Callback callback) {
        InlineItemHolder.Params params = new InlineItemHolder.Params();
        params.container = parent;
        if (options != null) {
            params.page = options.row;
            params.ratio = options.aspectRatio;
        }
        params.useFocusBorder = App.instance.services.deviceInfo().isTv();
        InlineItemHolder holder;
        if (viewType == PROGRESS) {
            params.layoutRes = R.layout.item_progress;
            holder = new ProgressItem(params);
        } else if (viewType == InlineItemHolder.LayoutType.COMMENT.ordinal()) {
            params.layoutRes = R.layout.item_comment;
            holder = new CommentItem(params);
        } else if (viewType == InlineItemHolder.LayoutType.POST.ordinal()) {
            params.layoutRes = R.layout.item_post;
            holder = new PostItem(params, options == null || options.enableComments);
        } else if (viewType == InlineItemHolder.LayoutType.VIDEO.ordinal()) {
            params.layoutRes = R.layout.item_video;
            holder = new VideoItem(params);
        } else {
            params.layoutRes = R.layout.item_simple;
            holder = new SimpleInlineHolder(params);
        }
        holder.listener = callback;
        return holder;
    }
}
