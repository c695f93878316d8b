/*
 * Lists the assets of one show, collection or playlist in a single column, with the parent object
 * taken when attached. onCreate derives parentId, objectType and category from that parent, and
 * the group from the "param_group" argument. loadPage picks a request by objectType. Both result
 * callbacks hand their items to addObjects, which appends them to the adapter and sets hasMore.
 * While resumed, the fragment listens on EventBus for PlaylistUpdatedEvent. Clicks open an item
 * and record the parent in recents, open a VideoDescriptionFragment for the info view, or remove a
 * video from a playlist.
 */
package app.group.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Group;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.RecentlyViewedItem;
import com.prinorix.entity.Video;
import com.prinorix.network.content.ExtendedPlaylistContent;
import com.prinorix.network.content.ShowAssetsContent;
import com.prinorix.network.exception.DataRequestException;

import g.o.b.a;
import g.o.b.b0;
import g.o.b.k0;

import app.core.data.SettingsStore;
import app.core.access.ContentAccess;
import app.event.PlaylistUpdatedEvent;
import app.core.network.ApiClient;
import app.network.RequestCallback;
import app.network.RequestResult;
import app.network.request.RequestBuilder;
import app.api.request.SectionResponseHandler;
import app.style.RequestKey;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.tv.section.BasePlayerFragment;
import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;
import app.ui.episode.assets.ContentSelectionListener;
import app.ui.episode.header.ParentObjectProvider;
import app.ui.episodedetail.VideoDescriptionFragment;
import app.ui.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class GroupFragment extends BasePlayerFragment {

    public static final int defaultIndex2 = 0;

    public ObjectType objectType;
    public boolean uppercaseTitle;
    /**
     * Stays "All" only when there is no parent object; otherwise it takes the parent's category,
     * even a null one.
     */
    public String category = "All";
    public Group group = null;

    public String parentId;
    public CODESContentObject parentObject;
    public boolean showAssetsDetails;

    @Override
    public void onAttach(final Context context) {
        // onAttach comes before onCreate in the fragment lifecycle, so parentObject is already set
        // when onCreate copies its id, type and category.
        super.onAttach(context);

        // Take the parent object from the hosting fragment
        if (J instanceof ParentObjectProvider)
            parentObject = ((ParentObjectProvider)J).getParentObject();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showAssetsDetails = itemsSource.f(StyleConfig::isAssetsShowDetails).j(false);
        uppercaseTitle = itemsSource.f(StyleConfig::isForceUppercaseRowTitles).j(false);

        final Bundle args = u_3;
        // Without arguments the method returns before objectType gets its SHOW default, so
        // objectType stays null and loadPage then returns without a request.
        if (args == null)
            return;

        group = (Group) args.getSerializable("param_group");

        // Get Show or Playlist ID & Group filter
        if (parentObject != null) {
            parentId = parentObject.getId();
            objectType = parentObject.getObjectType();
            category = parentObject.getCategory();
        }

        if (objectType == null)
            objectType = ObjectType.SHOW;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(com.toongoggles.a.R.layout.fragment_group_list, container, false);
    }

    @Override
    public void onLoginRequired(final int indexPlayer, final int videoIndex) {
        // videoIndex goes both to the dialog and to the listener, whose click opens the login and
        // registration route.
        UiUtils.showDialog(q0(), indexPlayer, videoIndex, new GroupDialogClickListener(this, videoIndex));
    }

    @Override
    public void onObjectSelected(final CODESObject obj) {
        final Fragment videoDesc;
        // Both branches cast obj to Video, so a non-Video object throws ClassCastException; only
        // playlists also pass parentId under "param_parent_id".
        if (objectType == ObjectType.PLAYLIST) {
            final Video video = (Video) obj;
            videoDesc = new VideoDescriptionFragment();
            final Bundle args = new Bundle();
            args.putSerializable("param_object", video);
            args.putString("param_parent_id", parentId);
            videoDesc.H1(args);
        }
        else
            videoDesc = VideoDescriptionFragment.newInstance((Video) obj);
        b0 fragmentManager = s0();
        final k0 transaction =
                new a(fragmentManager);
        // Add this transaction to the back button stack
        transaction.j(com.toongoggles.a.R.id.layoutListContainer, videoDesc, null);
        transaction.d(null);
        transaction.e();
    }

    @Override
    public void openObject(final CODESContentObject obj) {
        Timber.d("openObject");
        Timber.d("add to recently watched");

        // Only a parent that is a RecentlyViewedItem is recorded; the item itself then opens
        // through BaseGroupFragment's LinkOpener path.
        if (parentObject instanceof RecentlyViewedItem) {
            Timber.d("added to recently watched: %s", parentObject);
            App.instance.services.recents.addToRecentlyWatched(
                    (RecentlyViewedItem) parentObject);
        }

        super.openObject(obj);
    }

    @Override
    public void loadPage(final int startIndex) {
        final ApiClient apiClient = App.instance.services.network;
        if (apiClient == null || objectType == null)
            return;
        // SHOW and COLLECTION use ready-made ApiClient calls with country id 0 and share
        // onShowAssetsLoaded. PLAYLIST builds its request by hand. Any other type loads nothing.
        switch (objectType) {
        case SHOW:
            apiClient
                    .loadShowAssets(parentId, "show", group, startIndex, category, 0, this::onShowAssetsLoaded);
            break;
        case COLLECTION:
            apiClient
                    .loadCollectionAssets(parentId, "collection", group, startIndex, category, 0, this::onShowAssetsLoaded);
            break;
        case PLAYLIST: {
            final RequestCallback<ExtendedPlaylistContent> callback = this::onPlaylistLoaded;
            final RequestKey key = apiClient.keys.find("assets_playlist");
            final RequestBuilder builder = apiClient.requestFactory.create(key);
            // String.valueOf turns a null parentId into the text "null", so the parameter is
            // always sent.
            builder.params.put("parent_id", String.valueOf(parentId));
            builder.params.put("parent_type", "playlist");
            builder.params.put("start", String.valueOf(startIndex));
            apiClient.applyGroup(group, builder);
            // The response is parsed as ExtendedPlaylistContent under the same key and handed to
            // onPlaylistLoaded.
            apiClient.enqueue("assets_playlist", builder,
                              new SectionResponseHandler<>(ExtendedPlaylistContent.class, callback, key));
        }
        break;
        default:
            break;
        }
    }

    @Override
    public void releasePlayer() {
    }

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public boolean isSingleColumn() {
        return true;
    }

    @Override
    public void initPager() {
        // With either detail flag on, the options are built here with the header and single-column
        // slots set. The first slot takes only showAssetsDetails, so showDetails true with
        // showAssetsDetails false puts false there. Otherwise the base options apply, with
        // isSingleColumn true and isPaged false.
        if (showAssetsDetails || showDetails)
            adapter = InlineEvents.createAdapter(this, new FragmentOptions(showAssetsDetails, false, null, null, true, false,
                                                  true, false, false, false, false, false));
        else
            super.initPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on each pause balances the register in onResume, so the fragment is never
        // registered twice.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onObjectClick(final View v, final CODESContentObject obj) {
        Timber.d("OnClick");
        final int id = v.getId();
        // On the playlist button, a playlist removes the video from parentId through the network
        // service. Any other type calls BaseGroupFragment's openObject directly, which skips the
        // recents step of this class's openObject.
        if (id == com.toongoggles.a.R.id.addToPlayListBtn) {
            if (objectType == ObjectType.PLAYLIST) {
                final Video video = (Video) obj;

                Timber.d("Remove %s from playList", video.getName());
                App.instance.services.network.removeFromPlaylist(parentId, video.getParentType(), video.getPrimaryId(),
                                                 new PlaylistDeleteCallback(this));
            }
            else
                super.openObject(obj);
        }
        else if (id == com.connectsdk.R.id.info)
            onObjectSelected(obj);
        else if (null != obj && !ContentAccess.handleRestricted(B1(), obj))
            openObject(obj);
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedPlaylist(final PlaylistUpdatedEvent event) {
        Timber.d("onUpdatedPlaylist");
        T();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public final void addObjects(final List<? extends CODESObject> objects, final int total) {
        // Hiding progress first ends the loading state for both empty and non-empty pages; items
        // are appended to earlier pages.
        hideProgress();

        // An empty page only hides T and leaves the adapter, its listener and hasMore as they
        // were.
        if (objects.size() > 0) {
            if (T != null)
                T.setVisibility(View.VISIBLE);

            // A show keeps only items passing IsVideoPredicate and adds them through an
            // AddVideoConsumer on the adapter. A playlist marks every item as added, which needs
            // each to be a Video, then appends them all.
            if (objectType == ObjectType.SHOW) {
                k.c.y.a.B1(objects)
                        .a(IsVideoPredicate.INSTANCE)
                        .d(VideoCaster.instance)
                        .b(new AddVideoConsumer(adapter));
            }
            else if (objectType == ObjectType.PLAYLIST) {
                k.c.y.a.B1(objects)
                        .b(PlaylistAddedMarker.instance);

                adapter.items.addAll(objects);
            }

            else {
                adapter.items.addAll(objects);
            }
            // hasMore compares adapter.i() with the server total: 20 against 45 gives true, and 45
            // against 45 gives false.
            adapter.hasMore = adapter.i() < total;

            adapter.listener = this;
            adapter.o.b();
        }
        else if (T != null)
            T.setVisibility(View.GONE);
    }

    /**
     * A failed request makes getData throw DataRequestException, and addObjects never runs, so
     * progress is hidden here instead. On success the playlist goes to J only after its items are
     * added.
     */
    public void onPlaylistLoaded(final RequestResult<ExtendedPlaylistContent> result) {
        try {
            final ExtendedPlaylistContent content = result.getData();

            addObjects(content.getObjects(), content.getTotalResults());

            final Fragment fragment = J;
            if (fragment instanceof ContentSelectionListener)
                ((ContentSelectionListener) fragment).onContentSelected(content.getPlaylist());
        }
        catch (final DataRequestException e) {
            Timber.e(e);
            hideProgress();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleView = view.findViewById(com.toongoggles.a.R.id.row_title);
        if (titleView == null)
            return;

        // A null group gives an empty title, which hides the title view.
        String title = group != null ? group.getGroupTitle() : "";
        if (!TextUtils.isEmpty(title)) {

            ColorScheme.TextStyle spec = App.instance.services.getColorScheme().getTitleStyle();

            if (title != null && uppercaseTitle)
                title = title.toUpperCase();

            titleView.setText(title);
            titleView.setTypeface(spec.typeface);
            titleView.setTextSize(spec.textSize);
            titleView.setTextColor(assetsTextColor);
            // Padding derives from half the edge margin. An edgeMargin of 16 gives half 8, so the
            // padding is 32 left, 12 top, 8 right and 0 bottom. An edgeMargin of 0 becomes 1, and
            // 1/2 in integer division is 0, so all padding is 0.
            int half = (edgeMargin == 0 ? 1 : edgeMargin) / 2;
            titleView.setPadding(4 * half, (int) (1.5 * half), half, 0);
            SettingsStore.styleTextView(titleView);
        }
        else
            titleView.setVisibility(View.GONE);
    }

    /**
     * Shared by SHOW and COLLECTION requests; on failure it logs and hides progress, as
     * onPlaylistLoaded does.
     */
    public void onShowAssetsLoaded(final RequestResult<ShowAssetsContent> result) {
        try {
            final ShowAssetsContent content = result.getData();
            addObjects(content.getObjects(), content.getTotalResults());
            // The show or collection as the service sent it goes to the page, as a playlist does.
            if (J instanceof ContentSelectionListener && content.getParent().a instanceof CODESContentObject)
                ((ContentSelectionListener) J).onContentSelected((CODESContentObject) content.getParent().a);
        }
        catch (final DataRequestException e) {
            Timber.e(e);
            hideProgress();
        }
    }

}
