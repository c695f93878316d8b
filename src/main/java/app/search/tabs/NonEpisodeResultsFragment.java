/*
 * Results row for non-episode content. It searches "show,video" items under the "non_episode"
 * type, and reads the simple-pager and favorites settings in onCreate. setupPager builds the
 * adapter from those settings and the loading state. A long press toggles the selected video's
 * favorite, or asks for sign-in when there is no user token. A video opens its description inside
 * the row, while other items open through the base class.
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


public class NonEpisodeResultsFragment extends BaseResultsFragment {

    /**
     * Both stay false until onCreate reads them from settings. setupPager picks its adapter from
     * useSimplePager, and toggleFavorite does nothing while favoritesEnabled is false.
     */
    public boolean useSimplePager, favoritesEnabled;

    @Override
    public boolean onItemClick(View view) {
        return false;
    }

    @Override
    public boolean onItemLongClick(View view) {
        // Returns toggleFavorite's answer, which is true only with favorites enabled and a video
        // selected.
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
                    "non_episode",
                    "show,video",
                    pageNum,
            "search");
            // The "filter" parameter is sent as the literal string "null", not left out.
            request.params.put("filter", "null");
            clientImpl.request("search", request, new ResponseHandler<>(listener, request.resultType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useSimplePager = settingsSource.f(UserProfile::isSimplePagerEnabled).j(Boolean.FALSE);
        favoritesEnabled = settingsSource.f(UserProfile::isFavoritesEnabled).j(false);
    }

    @Override
    public void showDialog(int titleRes, int descRes) {
        UiUtils.showSignInDialog(getActivity(),
                titleRes ,
                descRes,
                new NonEpisodeFavoriteCallback(this, descRes));
    }

    @Override
    public boolean toggleFavorite(final View view) {
        if (favoritesEnabled) {
            // The selection must be a CODESContentObject or the cast throws. A null selection
            // fails the instanceof test, so the method returns false.
            final CODESContentObject item = (CODESContentObject) ((ItemsAdapter) adapter).getSelectedItem();
            if (item instanceof Video) {

                // With a null or empty user token, the favorite stays as it is and a sign-in
                // dialog opens instead; its callback is given R.string.event_favorite.
                if (TextUtils.isEmpty(App.instance.getUserToken())) {
                    // Fails fast when no analytics tracker is available
                    Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                    UiUtils.showSignInDialog(getActivity(), R.string.favorite_mark_description, R.string.event_favorite, new NonEpisodeFavoriteCallback(this, R.string.event_favorite));
                } else {
                    // This position is read only for the debug log; the refresh below fetches it
                    // again.
                    int position = ((ItemsAdapter) adapter).getSelectedPosition();
                    Timber.d("position: %s", position);

                    // The toggle follows the item's current flag: a favorite is removed and any
                    // other item is added.
                    if (item.isFavorite()) {
                        Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                        App.instance.dataManager.favorites.deleteFavorite(item);
                    } else {
                        Objects.requireNonNull(App.instance.dataManager.getAnalytics());
                        App.instance.dataManager.favorites.addFavorite(item);

                        // Checked only after an add. The hint is marked shown right after its
                        // dialog opens.
                        if (PreferenceStore.shouldShowFavoriteHint()) {
                            UiUtils.showInfoDialog(getActivity(),
                                    R.string.favorite_adding_title ,
                                    R.string.favorite_adding_description);

                            PreferenceStore.markFavoriteHintShown();
                        }
                    }
                    adapter.d(((ItemsAdapter) adapter).getSelectedPosition());
                }
                // With favorites on, a video selection always consumes the long press, whether the
                // favorite changed or sign-in was requested.
                return true;
            }
        }

        // Favorites being off, or a selection that is not a video, leaves the press unhandled.
        return false;
    }

    @Override
    public void showVideoFragment(CODESObject item) {
        // Only a video has a description here; a show and the rest open as the base class opens them.
        if (!(item instanceof Video)) {
            super.showVideoFragment(item);
            return;
        }
        final g.o.b.b0 fragmentManager = s0();
        g.o.b.k0 transaction = new g.o.b.a(fragmentManager);
        transaction.j(R.id.layoutRow,
            VideoDescriptionFragment.newInstance((Video) item), null);

        transaction.d(null);
        transaction.e();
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

}
