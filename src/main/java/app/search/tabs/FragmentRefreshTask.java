package app.search.tabs;

import java.util.TimerTask;

/**
 * Runs on the timer's thread and hands the work to the UI thread.
 */
public class FragmentRefreshTask extends TimerTask {
	public final SearchFragment searchFragment;

	public FragmentRefreshTask(final SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public void run() {
		final SearchFragment fragment = searchFragment;

		// Skips the update once the empty view is gone or the fragment has no activity.
		if (fragment.emptyView != null && fragment.getActivity() != null) {

			fragment.getActivity().runOnUiThread(new RefreshRunnable(fragment));
		}
	}
}
