package app.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;

import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;

/**
 * Picks and builds the content lists' item holders: a comment row, a post, a video tile (with its
 * watch progress only, in a recently watched row), a title tile for shows, collections, playlists
 * and users, a character tile for categories, and a plain picture tile for info items.
 * Other items have no holder here (-1).
 */
public final class InlineHolderFactory {
    /** The view type of the progress tile, which has no layout type of its own. */
    public static final int PROGRESS = InlineItemHolder.LayoutType.values().length;
    /** The view type of the plain picture tile, whose layout type (SIMPLE) the title tile has too. */
    public static final int PLAIN = PROGRESS + 1;

    private InlineHolderFactory() {
    }

    public static int viewType(CODESContentObject item, FragmentOptions options) {
        ObjectType type = item.getObjectType();
        if (type == ObjectType.COMMENT) {
            return InlineItemHolder.LayoutType.COMMENT.ordinal();
        }
        if (type == ObjectType.VIDEO || type == ObjectType.AUDIO) {
            boolean recents = options != null && options.row != null && options.row.isRecents();
            return recents ? PROGRESS : InlineItemHolder.LayoutType.VIDEO.ordinal();
        }
        if (type == ObjectType.POST) {
            return InlineItemHolder.LayoutType.POST.ordinal();
        }
        // users have no tile of their own: the title tile shows their name
        if (type == ObjectType.SHOW || type == ObjectType.COLLECTION || type == ObjectType.PLAYLIST
                || type == ObjectType.USER) {
            return InlineItemHolder.LayoutType.SIMPLE.ordinal();
        }
        if (type == ObjectType.CATEGORY) {
            return InlineItemHolder.LayoutType.CHARACTER.ordinal();
        }
        if (type == ObjectType.INFO) {
            return PLAIN;
        }
        return -1;
    }

    /**
     * The holder of a view type from viewType, its clicks going to the callback. Where the options
     * enable details, its info button shows and hands its own view to the callback.
     */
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
        } else if (viewType == InlineItemHolder.LayoutType.CHARACTER.ordinal()) {
            params.layoutRes = R.layout.item_picture;
            holder = new CharacterItem(params);
        } else if (viewType == PLAIN) {
            params.layoutRes = R.layout.item_picture;
            holder = new PlainItem(params);
        } else {
            params.layoutRes = R.layout.item_simple;
            holder = new SimpleItem(params);
        }
        holder.listener = callback;
        if (options != null && options.detailEnabled) {
            // the list's click handler opens the item's description for a click on the info view
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setOnClickListener(view -> holder.notifyItemClick(view, holder.content));
        }
        return holder;
    }
}
