/*
 * Extends GroupFragment with a second, horizontal row of suggested items under its own title. It
 * inflates a layout holding both lists and sends the user's country id with show and collection
 * requests. After GroupFragment has handled a show or collection result, it fills the suggested
 * adapter from the same response. Playlists load through GroupFragment unchanged.
 */
package app.group.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;
import com.prinorix.network.content.ShowAssetsContent;
import com.prinorix.network.exception.DataRequestException;


import app.core.data.SettingsStore;
import app.core.network.ApiClient;
import app.network.RequestResult;
import app.style.UserProfile;
import app.theme.ColorScheme;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;
import app.ui.util.decoration.SpacingItemDecoration;

import java.util.List;
import timber.log.Timber;
import androidx.recyclerview.widget.DefaultItemAnimator;


public class SuggestedGroupFragment extends GroupFragment {

    public TextView suggestedTitleView;
    public ContentAdapter suggestedAdapter;

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(
                com.toongoggles.a.R.layout.fragment_list_with_suggested, container, false);
    }

    @Override
    public void loadPage(final int startIndex) {
        // The country id comes from UserProfile through settingsSource and replaces the 0 that
        // GroupFragment sends.
        final int countryId = settingsSource.f(UserProfile::getCountryId).j(0);

        final ApiClient apiClient = App.instance.services.network;
        if (apiClient == null || objectType == null)
            return;

        switch (objectType) {
        case SHOW:
            apiClient
                    .loadShowAssets(parentId, "show", group, startIndex, category, countryId, this::onShowAssetsLoaded);
            break;
        case COLLECTION:
            apiClient
                    .loadCollectionAssets(parentId, "collection", group, startIndex, category, countryId, this::onShowAssetsLoaded);
            break;
        default:
            // PLAYLIST and any other type fall back to GroupFragment, which requests only
            // playlists there.
            super.loadPage(startIndex);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // super runs first, so the main list and its title already exist. The suggested adapter
        // shows details when either detail flag is on, while GroupFragment's main list keys its
        // first slot on showAssetsDetails alone.
        super.onViewCreated(view, savedInstanceState);
        final boolean showAnyDetails = showAssetsDetails || showDetails;
        suggestedAdapter = InlineEvents.createAdapter(this, new FragmentOptions(showAnyDetails, false, null, null, true, false, true, false, false, false, false, false));

        final RecyclerView suggestedRecyclerView =
                view.findViewById(com.toongoggles.a.R.id.suggestedRecyclerView);
        q0();
        suggestedRecyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
        suggestedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Full edgeMargin spacing here, where the main list uses half.
        suggestedRecyclerView.g(
                new SpacingItemDecoration(edgeMargin));
        suggestedRecyclerView.setAdapter(suggestedAdapter);

        final ColorScheme.TextStyle spec = App.instance.services.getColorScheme().getTitleStyle();

        suggestedTitleView = view.findViewById(com.toongoggles.a.R.id.suggestedTitle);

        if (objectType == ObjectType.PLAYLIST)
            suggestedTitleView.setText("");

        // Suggested title
        if (suggestedTitleView != null) {
            suggestedTitleView.setVisibility(View.VISIBLE);
            suggestedTitleView.setTypeface(spec.typeface);
            suggestedTitleView.setTextSize(spec.textSize);
            suggestedTitleView.setTextColor(spec.textColor);
            // Padding is edgeMargin on each side, doubled horizontally: 16 gives 32, 16, 32, 16.
            suggestedTitleView.setPadding(
                    edgeMargin * 2, edgeMargin, edgeMargin * 2, edgeMargin);
            SettingsStore.styleTextView(suggestedTitleView);
        }
    }

    @Override
    public void onShowAssetsLoaded(final RequestResult<ShowAssetsContent> result) {
        // super first appends the main items, hides progress and passes the parent on. Its failure
        // path already hides progress, so the catch below only logs.
        super.onShowAssetsLoaded(result);

        try {
            final ShowAssetsContent content = result.getData();
            final List<CODESContentObject> suggested = content.getSuggested();

            if (suggested.size() > 0) {
                // Suggestions replace the previous set rather than being appended. An empty set
                // leaves the old items in place and hides only the title.
                suggestedAdapter.items.clear();
                suggestedAdapter.items.addAll(suggested);

                suggestedAdapter.o.b();
            }
            else if (suggestedTitleView != null)
                suggestedTitleView.setVisibility(View.GONE);
        }
        catch (final DataRequestException e) {
            Timber.e(e);
        }
    }
}
