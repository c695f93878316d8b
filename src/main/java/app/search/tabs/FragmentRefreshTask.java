/*
 * Timer task that checks that its fragment has an empty view and an attached activity, and only
 * then posts a RefreshRunnable to that activity's UI thread.
 */
package app.search.tabs;

import java.util.TimerTask;

public class FragmentRefreshTask extends TimerTask {
	public final SearchFragment searchFragment;

	public FragmentRefreshTask(final SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public void run() {
		if (searchFragment.emptyView != null && searchFragment.getActivity() != null) {

			searchFragment.getActivity().runOnUiThread(new RefreshRunnable(searchFragment));
		}
	}
}
