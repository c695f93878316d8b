/*
 * Asks the service for stations matching the query through the app's shared API client;
 * onSearchResponse receives the answer and fills this section.
 */
package app.search.tabs;

import com.prinorix.app.App;

import app.core.network.ApiClientImpl;
import app.core.network.ResponseListener;
import app.core.network.request.ResponseHandler;
import app.core.network.request.SearchRequest;

/** Station search section: the stations whose name matches the query. */
public class StationResultsFragment extends BaseResultsFragment {

    @Override
    public void performSearch(int pageNum) {
        final ApiClientImpl client = App.instance.dataManager.apiClient;
        // Only the kind "station" differs from the show section's request; the page is 0 at first,
        // then loadPage's start index.
        final SearchRequest request = client.newRequest(searchKey, null, "station", pageNum, "search");
        final ResponseListener listener = this::onSearchResponse;
        client.request("search", request, new ResponseHandler<>(listener, request.resultType));
    }
}
