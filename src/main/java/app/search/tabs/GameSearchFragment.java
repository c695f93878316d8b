/*
 * Sends one game search for the current key through the app-wide API client, using the
 * "search_game" name for both the request and its dispatch, and routes the reply to
 * onSearchResponse. Nothing is sent when the data manager or client is missing, the client reports
 * itself unavailable, or the key is null. An empty key is still sent.
 */
package app.search.tabs;

import com.prinorix.app.App;

import app.core.data.manager.DataManager;
import app.core.network.ApiClient;
import app.core.network.ApiClientImpl;
import app.core.network.ResponseListener;
import app.core.network.request.ResponseHandler;
import app.core.network.request.SearchRequest;

public class GameSearchFragment extends BaseResultsFragment {

	@Override
	public void performSearch(int pageNum) {
		final DataManager dataManager = App.instance.dataManager;

		if (dataManager != null) {
			final ApiClient client = dataManager.apiClient;
			if (client != null &&
					client.isAvailable()) {
				final String query = searchKey;
				if (query != null) {

					final ApiClient currentClient = App.instance.dataManager.apiClient;
					final ResponseListener listener = this::onSearchResponse;
					final ApiClientImpl clientImpl = currentClient;
					final SearchRequest request = clientImpl.newRequest(query, null, null, pageNum, "search_game");
					clientImpl.request("search_game", request, new ResponseHandler<>(listener, request.resultType));
				}
			}
		}
	}
}
