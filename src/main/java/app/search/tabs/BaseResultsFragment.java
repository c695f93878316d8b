package app.search.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.network.content.SectionContent;

import java.util.ArrayList;
import java.util.List;

import app.navigation.LinkOpener;
import app.network.RequestResult;

/**
 * One section of the search screen: a titled row of what the service found for "param_key", or
 * its empty text. Subclasses send the search (performSearch).
 */
public abstract class BaseResultsFragment extends BaseSearchFragment
        implements app.ui.adapter.InlineEvents.Callback, app.ui.adapter.ContentAdapter.Listener {
    /** The query ("param_key") and the video type ("param_video_type"). */
    public String searchKey;
    public String videoType;
    /** The search screen's SearchFragment.ResultListener; told what this section found (ResultsCallback). */
    public Object resultListener;
    public RecyclerView.Adapter adapter;
    public boolean isLoading, isLoaded;
    public List<CODESContentObject> results = new ArrayList<>();
    public RecyclerView list;

    public interface ResultsCallback {
        void onResults(int count);
    }

    public abstract void performSearch(int pageNum);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        searchKey = args.getString("param_key");
        videoType = args.getString("param_video_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.resultsTitle)).setText(getArguments().getString("param_title"));
        list = view.findViewById(R.id.resultsList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        isLoading = true;
        performSearch(0);
    }

    public void onSearchResponse(RequestResult result) {
        new SearchResponseCallback(this).onResult(result);
    }

    @Override
    public void bindResults() {
        results = ((SectionContent) section).getObjects();
    }

    @Override
    public void onDataReady() {
        isLoaded = true;
        setupPager();
        // The item adapters of the video sections show the results and report long presses here.
        if (adapter instanceof app.ui.adapter.ContentAdapter) {
            app.ui.adapter.ContentAdapter items = (app.ui.adapter.ContentAdapter) adapter;
            items.items.clear();
            items.items.addAll(results);
            items.listener = this;
        }
        list.setAdapter(adapter);
        getView().findViewById(R.id.resultsEmpty).setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The answer came (or failed): the search screen is told what this section found. */
    @Override
    public void hideProgress() {
        super.hideProgress();
        isLoading = false;
        if (resultListener != null) {
            ((ResultsCallback) resultListener).onResults(results.size());
        }
    }

    public void setupPager() {
        adapter = new ResultsAdapter(this);
    }

    /** Item callbacks: true when the section has handled the event itself. */
    public boolean onItemClick(View view) {
        return false;
    }

    /** A found item clicked in an item adapter: the section may handle it, else it opens. */
    @Override
    public void onItemClick(View view, CODESObject item) {
        if (!onItemClick(view)) {
            showVideoFragment(item);
        }
    }

    @Override
    public void onObjectClick(View view, CODESContentObject object) {
        onItemClick(view, (CODESObject) object);
    }

    /** A locked item asks to sign in. */
    @Override
    public void onLoginRequired(int indexPlayer, int videoIndex) {
        LinkOpener.open("loginregister");
    }

    /** The next page of results. */
    @Override
    public void loadPage(int startIndex) {
        performSearch(startIndex);
    }

    @Override
    public boolean onItemLongClick(View view) {
        return toggleFavorite(view);
    }

    public boolean onItemSelected(View view) {
        return false;
    }

    public boolean toggleFavorite(View view) {
        return false;
    }

    public void showDialog(int titleRes, int descRes) {
    }

    /** Opens a found item. */
    public void showVideoFragment(CODESObject item) {
        LinkOpener.openObject((CODESContentObject) item);
    }
}
