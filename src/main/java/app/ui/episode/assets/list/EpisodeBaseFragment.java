package app.ui.episode.assets.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.network.content.ShowAssetsContent;
import com.prinorix.network.exception.DataRequestException;
import com.toongoggles.a.R;

import app.core.access.ContentAccess;
import app.core.data.SettingsStore;
import app.core.network.ApiClient;
import app.navigation.LinkOpener;
import app.network.RequestResult;
import app.style.UserProfile;
import app.ui.episode.assets.AssetsDetailFragment;
import app.ui.episode.assets.ContentSelectionListener;

import java.util.ArrayList;
import java.util.List;

import l.a.s_2;
import timber.log.Timber;


/**
 * The episode assets panel: the episode ("param_episode") with its picture, description and
 * buttons (favourite, playlist, share, under the profile's flags), and the items of its show or
 * collection as options. A click on an option opens it (behind the access check); a long press
 * shows it in the panel instead.
 */
public abstract class EpisodeBaseFragment extends AssetsDetailFragment
        implements PlaylistOptionsAdapter.OptionListener, ContentSelectionListener {
    public Video episode;
    public View headerView;
    public ImageView bannerView;
    public RecyclerView recyclerView;
    public CheckBox favoriteCheckBox;
    public ImageView playlistButton;
    public View shareButton;
    public final PlaylistOptionsAdapter adapter = new PlaylistOptionsAdapter(this);
    /** The items of the episode's show or collection, as the service listed them. */
    public final List<CODESContentObject> items = new ArrayList<>();
    public int totalResults;

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.episode = (Video) s_2.h(getArguments()).f(ParamEpisodeMapper.INSTANCE).f(ToVideoMapper.INSTANCE).j(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.headerView = view.findViewById(R.id.episodeHeader);
        this.bannerView = view.findViewById(R.id.bannerView);
        this.recyclerView = view.findViewById(R.id.assetsRecyclerView);
        this.recyclerView.setLayoutManager(createLayoutManager());
        this.recyclerView.setAdapter(this.adapter);

        this.favoriteCheckBox = view.findViewById(R.id.checkFaveBtn);
        this.playlistButton = view.findViewById(R.id.addToPlayListBtn);
        this.playlistButton.setOnClickListener(new PlaylistToggleListener(this));
        this.shareButton = view.findViewById(R.id.shareBtn);
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        // the count and the title lead to the whole list the episode belongs to
        this.totalResultView.setOnClickListener(new PlaylistActionClickListener(this));
        view.findViewById(com.connectsdk.R.id.title).setOnClickListener(new PlaylistClickListener(this));
        this.headerView.setOnLongClickListener(new LongClickOptionListener(this));

        bindShowLayout(view);
        bindEpisode(view);
        loadItems();
    }

    /** Shows the panel's episode: title, description, picture, and its buttons under the profile's flags. */
    public void bindEpisode(View root) {
        bindTitle(root, this.episode.getName());
        this.descriptionView.setText(this.episode.getDescription());
        String url = buildThumbnailUrl();
        if (!TextUtils.isEmpty(url)) {
            App.instance.services.getImageLoader().load(url, this.bannerView);
        }

        // The listener is set after the stored state, so showing it stores nothing.
        this.favoriteCheckBox.setOnCheckedChangeListener(null);
        this.favoriteCheckBox.setChecked(this.episode.isFavorite());
        this.favoriteCheckBox.setOnCheckedChangeListener(new FavoriteToggleListener(this));
        this.playlistButton.setImageResource(this.episode.isAddedToPlaylist() ? R.drawable.button_unlist : R.drawable.button_list);

        s_2<UserProfile> profile = SettingsStore.getUserProfile();
        this.favoriteCheckBox.setVisibility(profile.f(UserProfile::isFavoritesEnabled).j(false) ? View.VISIBLE : View.GONE);
        this.playlistButton.setVisibility(profile.f(UserProfile::isPlaylistEnabled).j(false) ? View.VISIBLE : View.GONE);
        this.shareButton.setVisibility(this.episode.isValidVOD() && profile.f(UserProfile::isShareEnabled).j(false) ? View.VISIBLE : View.GONE);
    }

    /** The items of the episode's show (or collection); the list shows them when they come. */
    public void loadItems() {
        String parentId = this.episode.getParentId();
        if (parentId == null) {
            return;
        }
        ApiClient api = (ApiClient) App.instance.services.api;
        if ("collection".equals(this.episode.getParentType())) {
            api.loadCollectionAssets(parentId, "collection", null, 0, "All", 0, this::onItemsLoaded);
        } else {
            api.loadShowAssets(parentId, "show", null, 0, "All", 0, this::onItemsLoaded);
        }
    }

    /** Assets (trailers, extras...) are named by their association, episodes by their name. */
    public void onItemsLoaded(RequestResult<ShowAssetsContent> result) {
        try {
            ShowAssetsContent content = result.getData();
            if (getView() == null) {
                return;
            }
            this.items.clear();
            this.adapter.options.clear();
            OptionBuilder optionBuilder = new OptionBuilder(this);
            for (CODESContentObject item : content.getObjects()) {
                this.items.add(item);
                this.adapter.options.add(item.isAssociation() ? (OptionItem) optionBuilder.apply(item) : new OptionItem<>(item.getName(), item));
            }
            this.totalResults = content.getTotalResults();
            this.totalResultView.setText(getString(R.string.episode_assets_total, this.totalResults));
            this.adapter.notifyDataSetChanged();
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }

    public List<CODESContentObject> getItems() {
        return this.items;
    }

    /** The widescreen picture, else the plain one. */
    public String buildThumbnailUrl() {
        String url = this.episode.getWidescreenThumbnailUrl();
        return TextUtils.isEmpty(url) ? this.episode.getThumbnailUrl() : url;
    }

    /** Opens the whole list (show, collection or playlist) the episode belongs to. */
    public void onPlaylistSelected() {
        if (this.episode.getParentId() != null) {
            LinkOpener.open(this.episode.getParentType(), this.episode.getParentId());
        }
    }

    /** The text of a title key: the string of that name ("Behind The Scenes" is behind_the_scenes), else the key. */
    public String resolveTitle(String title) {
        int id = H0().getIdentifier(title.toLowerCase().replace(' ', '_'), "string", B1().getPackageName());
        return id != 0 ? getString(id) : title;
    }

    @Override
    public void onOptionSelected(OptionItem option) {
        CODESContentObject item = (CODESContentObject) option.value;
        if (!ContentAccess.handleRestricted(B1(), item)) {
            LinkOpener.openObject(item);
        }
    }

    @Override
    public boolean onOptionLongClicked(OptionItem option) {
        onContentSelected((CODESContentObject) option.value);
        return true;
    }

    /** A video chosen in the panel becomes the panel's episode. */
    @Override
    public void onContentSelected(CODESContentObject content) {
        if (content instanceof Video && getView() != null) {
            this.episode = (Video) content;
            bindEpisode(getView());
        }
    }
}
