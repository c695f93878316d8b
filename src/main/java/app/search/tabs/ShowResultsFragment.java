/*
 * Asks the service for shows matching the query through the app's shared API client; the answer
 * goes to onSearchResponse, which fills this section.
 */
package app.search.tabs;

import com.prinorix.app.App;

import app.core.network.ApiClientImpl;
import app.core.network.ResponseListener;
import app.core.network.request.ResponseHandler;
import app.core.network.request.SearchRequest;

/** Show search section: the shows whose name matches the query. */
public class ShowResultsFragment extends BaseResultsFragment {

    @Override
    public void performSearch(int pageNum) {
        final ApiClientImpl client = App.instance.dataManager.apiClient;
        // The page argument is 0 on the first load, and otherwise the start index passed down from
        // loadPage.
        final SearchRequest request = client.newRequest(searchKey, null, "show", pageNum, "search");
        final ResponseListener listener = this::onSearchResponse;
        client.request("search", request, new ResponseHandler<>(listener, request.resultType));
    }
}
