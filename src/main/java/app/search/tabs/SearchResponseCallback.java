/*
 * Request callback that stores the result's data as the fragment's section, copies its title,
 * binds results and signals readiness, in that order. A DataRequestException stops the sequence
 * and is printed, and progress is hidden in every case.
 */
package app.search.tabs;

import com.prinorix.network.exception.DataRequestException;

import app.style.HeadersProvider;
import app.network.RequestCallback;
import app.network.RequestResult;

public final class SearchResponseCallback implements RequestCallback {
	public final BaseSearchFragment fragment;

	public SearchResponseCallback(final BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(final RequestResult result) {
		try {
			fragment.section = (HeadersProvider) result.getData();

			fragment.title = fragment.section.getTitle();

			fragment.bindResults();

			fragment.onDataReady();

		} catch (final DataRequestException e) {
			e.printStackTrace();

		} finally {
			fragment.hideProgress();
		}
	}
}
