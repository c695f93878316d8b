/*
 * Results row for one video type, set through newInstance. performSearch sends the videoType field
 * and the key to the "search_episode" endpoint. onCreate reads the simple-pager and favorites
 * settings that setupPager and toggleFavorite depend on. A long press toggles the selected video's
 * favorite, or asks for sign-in when there is no user token, while clicks and selections stay
 * unhandled. Opening any item shows its video description inside the row.
 */
package app.search.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;
import com.toongoggles.a.R;

import app.style.UserProfile;
import app.core.network.ApiClient;
import app.core.network.ApiClientImpl;
import app.core.network.ResponseListener;
import app.core.network.request.ResponseHandler;
import app.core.network.request.SearchRequest;
import app.ui.util.UiUtils;
import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;
import app.tv.items.ItemsAdapter;
import app.ui.episodedetail.VideoDescriptionFragment;
import app.core.util.PreferenceStore;

import java.util.Objects;
import timber.log.Timber;


public class VideoResultsFragment extends BaseResultsFragment {

    /**
     * Both stay false until onCreate reads them from settings. setupPager picks its adapter from
     * useSimplePager, and toggleFavorite does nothing while favoritesEnabled is false.
     */
    public boolean useSimplePager, favoritesEnabled;

    /**
     * The arguments go under param_title, param_key and param_video_type. SearchFragment passes
     * "non_episode", "episode" or "linear" as the type.
     */
    public static VideoResultsFragment newInstance(String title, String key, String videoType) {
        final VideoResultsFragment fragment = new VideoResultsFragment();
        Bundle args = new Bundle();
        args.putString("param_title", title);
        args.putString("param_key", key);
        args.putString("param_video_type", videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onItemClick(View view) {
        return false;
    }

    @Override
    public boolean onItemLongClick(View view) {
        // Returns toggleFavorite's answer, which is true whenever favorites are enabled.
        return toggleFavorite(view);
    }

    @Override
    public boolean onItemSelected(View view) {
        return false;
    }

    @Override
    public void performSearch(int pageNum) {
        // The search is sent whenever a client exists, with the key passed as it is.
        final ApiClient client = App.instance.dataManager.apiClient;
        if (client != null) {
            final ResponseListener listener = this::onSearchResponse;
            final ApiClientImpl clientImpl = client;
            final SearchRequest request = clientImpl.newRequest(searchKey,
                    videoType,
                    null,
                    pageNum,
                    "search_episode");
            // Every video type, channels included, goes to the same "search_episode" endpoint;
            // only the type argument differs.
            clientImpl.request("search_episode", request, new ResponseHandler<>(listener, request.resultType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useSimplePager = settingsSource.f(UserProfile::isSimplePagerEnabled).j(Boolean.FALSE);
        favoritesEnabled = settingsSource.f(UserProfile::isFavoritesEnabled).j(false);
    }

    @Override
    public void setupPager() {
        // During or after loading, the adapter runs in search mode with the simple pager off,
        // whatever the setting says.
        if (isLoading || isLoaded) {

            FragmentOptions opts = new FragmentOptions(null);

            opts.searchMode = true;
            opts.simplePager = false;

            opts.title = null;
            opts.subtitle = null;

            // These options are the same in both branches: a horizontal, clickable, finite row
            // with no title, subtitle, header, footer, description, progress or autoplay.
            opts.horizontal = true;
            opts.infinite = false;
            opts.autoPlay = false;
            opts.clickable = true;
            opts.showDescription = false;
            opts.showProgress = false;
            opts.showHeader = false;
            opts.showFooter = false;

            adapter = InlineEvents.createAdapter(
                this,
                opts);

        } else {

            // Before loading starts, an enabled simple pager gets a non-search adapter built here.
            // A disabled one leaves the adapter to the base class.
            if (useSimplePager) {

                FragmentOptions opts = new FragmentOptions(null);

                opts.searchMode = false;
                opts.simplePager = useSimplePager;

                opts.title = null;
                opts.subtitle = null;

                opts.horizontal = true;
                opts.infinite = false;
                opts.autoPlay = false;
                opts.clickable = true;
                opts.showDescription = false;
                opts.showProgress = false;
                opts.showHeader = false;
                opts.showFooter = false;

                adapter = InlineEvents.createAdapter(
                    this,
                    opts);
            } else {
                super.setupPager();
            }
        }
    }

    @Override
    public void showDialog(int titleRes, int descRes) {
        // The sign-in callback receives descRes only; titleRes goes only to the dialog.
        UiUtils.showSignInDialog(getActivity(),
                titleRes ,
                descRes,
                new VideoFavoriteCallback(this, descRes));
    }

    @Override
    public boolean toggleFavorite(final View view) {

        if (favoritesEnabled) {
            // The selection must be a Video or the cast throws. Once a user token is present, it
            // must also be non-null, because isFavorite is called on it.
            final CODESContentObject video = (Video) ((ItemsAdapter) adapter).getSelectedItem();

            // With a null or empty user token, the favorite stays as it is and a sign-in dialog
            // opens instead; its callback is given R.string.event_favorite.
            if (TextUtils.isEmpty(App.instance.getUserToken())) {
                // Fails fast when no analytics tracker is available
                Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                UiUtils.showSignInDialog(getActivity(), R.string.favorite_mark_description, R.string.event_favorite, new VideoFavoriteCallback(this, R.string.event_favorite));
            } else {
                // This position is read only for the debug log; the refresh below fetches it
                // again.
                final int position = ((ItemsAdapter) adapter).getSelectedPosition();
                Timber.d("position: %s", position);

                // The toggle follows the video's current flag: a favorite is removed and any other
                // video is added.
                if (video.isFavorite()) {
                    Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                    App.instance.dataManager.favorites.deleteFavorite(video);
                } else {
                    Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                    App.instance.dataManager.favorites.addFavorite(video);

                    // Checked only after an add. The hint is marked shown right after its dialog
                    // opens.
                    if (PreferenceStore.shouldShowFavoriteHint()) {
                        UiUtils.showInfoDialog(getActivity(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                        PreferenceStore.markFavoriteHintShown();
                    }
                }
                adapter.d(((ItemsAdapter) adapter).getSelectedPosition());
            }
            // With favorites on, every long press counts as handled, whether the favorite changed
            // or sign-in was requested.
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void showVideoFragment(CODESObject item) {
        // Every item, with no type check, is cast to Video for VideoDescriptionFragment, so
        // callers must pass a Video or the cast throws ClassCastException.
        final g.o.b.b0 fragmentManager = s0();
        g.o.b.k0 transaction = new g.o.b.a(fragmentManager);

        transaction.j(
            R.id.layoutRow,
            VideoDescriptionFragment.newInstance((Video) item), null);
        
        transaction.d(null);
        transaction.e();
    }
}
