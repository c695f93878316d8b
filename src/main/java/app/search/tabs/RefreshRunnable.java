package app.search.tabs;

/** Runs the search screen's query again (its sections reload), on the UI thread. */
public final class RefreshRunnable implements Runnable {
	public final SearchFragment fragment;

	public RefreshRunnable(final SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.getView() != null && fragment.searchKey != null) {
			fragment.runSearch(fragment.searchKey);
		}
	}
}
