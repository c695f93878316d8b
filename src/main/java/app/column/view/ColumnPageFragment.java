/*
 * Shows one column as a paged list, reading the column from the "key_column" argument in onCreate
 * and laying it out as a grid or a vertical list based on the column's settings. loadPage picks
 * playlist, favorites or general content loading and sends each response to onDataReceived, which
 * filters the objects and appends them to the adapter. refreshContent and pull-to-refresh set
 * forceReload so the next loadPage skips the cache. Outside favorites columns, refreshes are
 * throttled to one per 30 seconds. Between onViewCreated and onDestroyView the fragment is
 * registered on the default EventBus and handles comment, favorite, comment-count and refresh
 * events on the main thread by inserting, removing or redrawing items.
 */
package app.column.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cues.ui.PollFragment;
import app.style.CategoryMapper;
import app.style.ListState;
import app.core.data.config.ListStateUpdate;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.core.data.format.ThumbnailFormat;
import app.core.event.CategorySelectedEvent;
import app.core.event.CommentAddedEvent;
import app.core.event.CommentCountEvent;
import app.core.event.FavoritesRefreshEvent;
import app.core.event.PollChoiceSelectedEvent;
import app.core.event.RefreshAllEvent;
import app.core.network.ContentLoader;
import app.core.network.ResponseWrapper;
import app.core.session.UserSession;
import app.group.ui.BaseGroupFragment;
import app.core.ui.social.SocialFragment;
import app.ui.util.UiUtils;
import app.core.ui.util.decoration.GridSpacingDecoration;
import app.core.ui.util.decoration.ListSpacingDecoration;
import app.core.util.PreferenceStore;
import app.view.ViewStyler;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.PollChoice;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.Comment;
import com.prinorix.entity.social.Post;
import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.CODESMainActivity;

import g.o.b.b0;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class ColumnPageFragment extends BaseGroupFragment
{

    /**
     * Minimum gap between throttled refreshes, 30 seconds or 30000 ms.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30);

    public ListState column;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Wall-clock time of the last throttled refresh; the initial 0 lets the first refresh pass the
     * check.
     */
    public long lastRefreshTime = 0;

    /**
     * forceReload is a one-shot flag that loadPage consumes; refreshable and hideRecentlyWatched
     * come from the user profile, and forceRecentlyWatched comes from the style, all set in
     * onCreate.
     */
    public boolean forceReload = false, refreshable, hideRecentlyWatched, forceRecentlyWatched;

    @Override
    public void refreshContent() {
        // Favorites columns refresh on every call; other columns refresh only when lastRefreshTime
        // is more than 30 seconds old. For example, with a last refresh at 100000 ms and a call at
        // 125000 ms, 100000 < 95000 is false, so nothing reloads. When the swipe layout exists and
        // is enabled, its spinner is stopped whether or not a refresh happened.
        if (column.isFavorites()) {
            forceReload = true;
            super.refreshContent();
        } else if (lastRefreshTime < System.currentTimeMillis() - REFRESH_INTERVAL_MILLIS) {
            lastRefreshTime = System.currentTimeMillis();
            forceReload = true;
            super.refreshContent();
        }

        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public ListState getFilterType() {
        return column;
    }

    @Override
    public RecyclerView.l_2 getEdgeItemDecoration() {
        // Grid columns get spacing based on the thumbnail format's column count; list columns get
        // a fixed ListSpacingDecoration(1).
        if (column.isGrid()) {
            // Screen width minus twice the edge margin, e.g. 1080 - 2*8 = 1064, is passed on as the
            // space to compensate.
            int spaceToCompensate = ViewStyler.getScreenWidth() - (edgeMargin * 2);
            return new GridSpacingDecoration(column.getThumbnailFormat().getColumns(), spaceToCompensate);
        } else {
            return new ListSpacingDecoration(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags control whether swipe refresh is offered in setupRefreshLayout and whether
        // clicked videos are recorded as recently watched in onItemClick.
        refreshable = profileHolder.f(UserProfile::isRefreshable).j(false);
        hideRecentlyWatched = profileHolder.f(UserProfile::isHideRecentlyWatched).j(false);
        forceRecentlyWatched = styleHolder.f(ItemResetMapper.INSTANCE).j(false);

        // Without arguments, column stays null and loadPage returns without loading.
        Bundle args = u_3;
        if(args != null) {
            column = (ListState) args.getSerializable("key_column");
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid's span count is the thumbnail format's column count, so a format with 3 columns
        // gives a 3-span grid.
        if (column.isGrid()) {

            final Context context = t0();
            final int columns = column.getThumbnailFormat().getColumns();
            return new GridLayoutManager(context, columns);
        } else {
            // Only comment columns pass true as the reverse flag; onContentChanged inserts new
            // comments at index 0.
            final boolean reverseOrder = column.isCommentColumn();
            return new LinearLayoutManager(LinearLayoutManager.VERTICAL, reverseOrder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.toongoggles.a.R.layout.fragment_column_page, container, false);
    }

    @Override
    public void onDestroyView() {
        // Guarded because recyclerView may be null when the view is torn down.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        mCalled = true;
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, CODESObject item) {
        // The branches are tried in order. A favorites column records the whole show when a Video
        // is clicked anywhere but the info view. Other videos are recorded singly unless the
        // profile hides recently watched and the style does not force it. Posts open only from
        // grid columns. Poll choices are posted as PollChoiceSelectedEvent and never reach the
        // base handler.
        if (column.isFavorites() && item instanceof Video && view.getId() != com.connectsdk.R.id.info) {
            Video video = (Video) item;
            App.instance.appContext.contentManager.addShowToRecentlyWatched(video.getId());
        } else if (ObjectType.VIDEO.isTypeFor(item)) {
            if (!hideRecentlyWatched || forceRecentlyWatched) {
                Video video = (Video) item;
                App.instance.appContext.contentManager.addToRecentlyWatched(video);
            }
        } else if (ObjectType.POST.isTypeFor(item)) {
            if (!column.isGrid()) {
                // In list columns a post click stops here and never reaches super.onItemClick.
                return;
            }
        } else if (ObjectType.CUE_PACKAGE_POLL_CHOICE.isTypeFor(item)) {
            EventBus.getDefault().post(new PollChoiceSelectedEvent((PollChoice) item));
            return;
        }
        super.onItemClick(view, item);
    }

    @Override
    public void openObject(CODESContentObject object) {
        // Categories are handled here only when the column settings' type is "categories",
        // compared ignoring case; every other object goes to the base class.
        if (ObjectType.CATEGORY.isTypeFor(object) && column.getSettings().f(ListStateUpdate::getType).f("categories"::equalsIgnoreCase).j(false)) {
            EventBus.getDefault().post(new CategorySelectedEvent((CODESCategory) object));
            // After the event is posted, the main activity looks up the fragment registered under
            // its current section's title and calls Z on its s0, provided the title and the
            // fragment exist.
            if (q0() instanceof CODESMainActivity) {
                final CODESMainActivity activity = (CODESMainActivity) q0();
                if (activity.currentSection != null && activity.currentSection.getTitle() != null) {
                    Fragment categoryFragment = activity.C().I(activity.currentSection.getTitle());
                    if (categoryFragment != null) {
                        categoryFragment.s0().Z();
                    }
                }
            }
        } else {
            super.openObject(object);
        }
    }

    @Override
    public void loadPage(int pageNumber) {

        // With no column, or with a login-only column and no logged-in user, no request is made,
        // so onDataReceived is never called for that page.
        if (column == null) {
            return;
        }
        if (column.requiresLogin() && !UserSession.isLoggedIn()) {
            return;
        }

        ContentLoader.LoadParams params = new ContentLoader.LoadParams();
        params.setPage(pageNumber);
        boolean loadPlaylist = column.isPlaylist();
        boolean loadFavorites = column.isFavorites();

        // Realtime columns always bypass the cache. forceReload bypasses it for a single load and
        // is reset here, so a refresh affects only the next page request.
        if (column.isRealtime() || forceReload) {
            forceReload = false;
            params.setUseCache(false);
        }

        if (App.instance.appContext != null && App.instance.appContext.contentManager != null) {

            // If a column is both a playlist and favorites, the playlist branch wins. Each branch
            // passes its results to onDataReceived, and the general loader is used only when
            // contentLoader is present.
            if (loadPlaylist) {
                App.instance.appContext.contentManager.loadPlaylists(column, params
                        , this::onDataReceived);
            } else if (loadFavorites) {
                App.instance.appContext.contentManager.loadFavorites(column, params, this::onDataReceived);
            } else {
                if (App.instance.appContext != null && App.instance.appContext.contentLoader != null) {
                    App.instance.appContext.contentLoader.loadContent(column, params, this::onDataReceived);
                }
            }
        }
    }

    @Override
    public void onPause() {
        mCalled = true;
        // Leaving a poll column while the preference store is enabled posts RefreshAllEvent, which
        // registered pages handle in updateNotifications.
        if (column.isPollColumn() && PreferenceStore.isEnabled()) {
            EventBus.getDefault().post(new RefreshAllEvent());
        }
    }

    public void setupRefreshLayout() {
        // Looks up the swipe layout in the view from C1; when it is missing, swipeRefreshLayout
        // stays null, and refreshContent checks for that.
        swipeRefreshLayout = (SwipeRefreshLayout) C1().findViewById(com.toongoggles.a.R.id.swipeToRefreshLayout);
        if (swipeRefreshLayout == null) {
            return;
        }
        // Swipe refresh is enabled only when both the user profile and the column allow it, and
        // the fragment itself receives the refresh callbacks.
        if (refreshable && column.isRefreshEnabled()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

        // Only grid columns get swipe padding of edgeMargin.
        if (column.isGrid()) {
            ViewStyler.applySwipePadding(swipeRefreshLayout, edgeMargin);
        }
    }

    public void onDataReceived(ResponseWrapper<CODESObject> responseWrapper) {
        try {
            // Progress is hidden first, so it also disappears when the response has no data or
            // every item is filtered out.
            hideProgress();
            if(O0()) {
                b0 fragmentManager = s0();
                if (fragmentManager.K() > 0)
                    fragmentManager.Z();
            }

            DataContent<CODESObject> data = responseWrapper.getData();
            // A null payload or an empty filtered list leaves the adapter unchanged.
            if (data == null) {
                return;
            }
            List<CODESObject> objects = filterObjects(data, column);
            Timber.d("onDataReceived: %s", objects.size());
            if (objects.isEmpty()) {
                Timber.w("list objects for '%s' is empty", column.getEndpoint());
                return;
            }

            adapter.items.addAll(objects);
            // hasMore stays true while the adapter holds fewer items than the server's total: 20
            // loaded of 45 gives true, and 45 of 45 gives false.
            adapter.hasMore = adapter.count() < responseWrapper.getData().getTotalResults();
            adapter.listener = this;
            // The range starts at the count before appending, so 20 existing items plus 10 new
            // ones gives (20, 10).
            adapter.o.d(adapter.count() - objects.size(), objects.size());

        } catch (DataRequestException e) {
            Timber.e(e);
        }

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentChanged(CommentAddedEvent commentAddedEvent) {
        // Added content goes to the top of comment and post columns only; removed content is
        // looked up by primary id in any column.
        if (commentAddedEvent.added) {
            if (column.isCommentColumn()) {
                if (commentAddedEvent.content instanceof Comment) {
                    final Comment comment = (Comment) commentAddedEvent.content;
                    final Gson gson = CategoryMapper.getGson();
                    // The Gson round trip gives the adapter its own Comment instance, separate
                    // from the object carried by the event.
                    final Comment mutableComment = gson.fromJson(gson.toJson(comment), Comment.class);
                    adapter.items.add(0, mutableComment);
                    adapter.o.d(0, 1);
                    recyclerView.r0(0);
                }
            } else if (column.isPostColumn()) {
                Timber.d("onContentChanged: %s, type %s", commentAddedEvent.added, column.getType());
                if (commentAddedEvent.content instanceof Post) {
                    final Post post = (Post) commentAddedEvent.content;
                    final Gson gson = CategoryMapper.getGson();
                    Post copy = gson.fromJson(gson.toJson(post), Post.class);
                    if (copy == null) {
                        return;
                    }
                    final ThumbnailFormat requiredThumbnailFormat = column.getThumbnailFormat();
                    // In grid columns, a post with packages gets a "square" thumbnail on the post
                    // and on its first package. A post without packages takes the column's
                    // thumbnail format when its own format differs.
                    if (!copy.getPackages().isEmpty()) {
                        if (column.isGrid()) {
                            copy.setThumbnailFormat("square");
                            copy.getPackages().get(0).setThumbnailFormat("square");
                        }
                    } else if (!requiredThumbnailFormat.equals(copy.getThumbnailFormat())) {
                        copy.setThumbnailFormat(requiredThumbnailFormat.getFormatName());
                    }

                    // "grid_posts" columns insert only posts that have packages; other post
                    // columns insert every post.
                    if (!copy.getPackages().isEmpty() || !"grid_posts".equals(column.getType())) {
                        adapter.items.add(0, copy);
                        adapter.o.d(0, 1);
                        recyclerView.r0(0);
                    }
                }
            }
        }
        else {
            Timber.d("onContentChanged: %s, type %s", commentAddedEvent.added, column.getType());
            // Drop the item whose id matches the removed content.
            List<?> items = adapter.items;
            String primaryId = commentAddedEvent.content.getPrimaryId();
            int index = -1;
            // Ids are compared ignoring case, an empty id matches nothing, and only the first
            // match is removed.
            if (!TextUtils.isEmpty(primaryId)) {
                for (Object element : items) {
                    CODESContentObject item = (CODESContentObject) element;
                    if (primaryId.equalsIgnoreCase(item.getPrimaryId())) {
                        index = items.indexOf(item);
                        break;
                    }
                }
            }
            if (index >= 0) {
                adapter.items.remove(index);
                adapter.o.e(index, 1);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesRefresh(FavoritesRefreshEvent favoritesRefreshEvent) {
        // A favorites column reloads, still subject to refreshContent's rules. Other columns
        // redraw, through adapter.d, the first item whose id matches exactly; unlike removal in
        // onContentChanged, this comparison is case-sensitive.
        if (column.isFavorites()) {
            refreshContent();
        } else {
            if (adapter != null) {
                // Redraw the first item whose id matches the changed favorite.
                String primaryId = favoritesRefreshEvent.primaryId;
                if (!TextUtils.isEmpty(primaryId)) {
                    for (Object element : adapter.items) {
                        CODESContentObject item = (CODESContentObject) element;
                        if (primaryId.equals(item.getPrimaryId())) {
                            int index = adapter.items.indexOf(item);
                            if (index != -1) {
                                adapter.d(index);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean showsSuggestions() {
        return (true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.TRANSPARENT);
        final int statsBackgroundColor = styleHolder.f(StyleConfig::getStatsBackgroundColor).j(Color.TRANSPARENT);

        Fragment parentFragment = J != null ? J.J : null;

        // Under a SocialFragment, a stats color that is not fully transparent becomes the
        // background. Under a PollFragment, the transparent background stays. Anywhere else, the
        // style's app background is applied when both the style and the background exist.
        if (parentFragment instanceof SocialFragment) {
            // Only the alpha byte is checked, so a color such as 0x00FF0000 leaves the view
            // transparent.
            if (Color.alpha(statsBackgroundColor) > 0) {
                view.setBackgroundColor(statsBackgroundColor);
            }
        } else if (!(parentFragment instanceof PollFragment)) {
            StyleConfig style = styleHolder.a;

            if (style != null && t0() != null) {
                String background = style.getAppBackground(t0());
                if (background != null) {
                    UiUtils.applyBackground(t0(), view, background);
                }
            }
        }

        // On TV devices the swipe layout is never set up, so swipeRefreshLayout stays null there.
        if (!App.instance.appContext.deviceInfo().isTv()) {
            setupRefreshLayout();
        }

        // Under a PollFragment the bottom padding grows by the poll prompt height; for example, an
        // edgeMargin of 8 and a prompt of 56 give 64. Clip-to-padding is off, so items stay drawn
        // inside that padding while scrolling.
        if (J != null && J.J instanceof PollFragment) {
            recyclerView.setClipToPadding(false);
            int promptHeight = H0().getDimensionPixelSize(com.toongoggles.a.R.dimen.poll_choice_prompt_height);
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    edgeMargin + promptHeight);
        }
        // Registered last, after the view is set up; onDestroyView undoes this.
        EventBus.getDefault().register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentsCount(CommentCountEvent event) {
        Timber.d("Updated Comments");
        String id = event.postId;
        // Every Post whose id equals the event's postId gets updateNumComments(event.count) and is
        // redrawn; items that are not posts are skipped.
        for (int i = 0; i < adapter.size(); i++) {
            CODESContentObject object = adapter.getItem(i);
            if (object instanceof Post && object.getPrimaryId().equals(id)) {
                Post post = (Post) object;
                post.getSocial().updateNumComments(event.count);
                adapter.d(i);
            }
        }
        adapter.getItem(0);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotifications(RefreshAllEvent event) {
       // Handles every RefreshAllEvent, including the ones posted from onPause of a poll column.
       adapter.o.b();
    }

    @Override
    public void onObjectSelected(CODESObject object) {

    }

}
