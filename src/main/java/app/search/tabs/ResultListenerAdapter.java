package app.search.tabs;

/**
 * Hears from each result section of the search screen: once one answered, the search counts as
 * done, and the empty text is brought up to date.
 */
public final class ResultListenerAdapter implements SearchFragment.ResultListener, BaseResultsFragment.ResultsCallback {
	public final SearchFragment fragment;

	public ResultListenerAdapter(final SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResults(final int count) {
		fragment.searchDone = true;
		fragment.updateEmptyView();
	}
}
