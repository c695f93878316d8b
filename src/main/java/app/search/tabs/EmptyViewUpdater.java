package app.search.tabs;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Shows the search screen's empty text when every result section has answered and none found
 * anything; hides it while a section still loads or has results.
 */
public final class EmptyViewUpdater implements Runnable {
	public final SearchFragment fragment;

	public EmptyViewUpdater(final SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.emptyView == null || !fragment.isAdded()) {
			return;
		}
		boolean answered = false;
		boolean empty = true;
		for (Fragment child : fragment.getChildFragmentManager().N()) {
			if (child instanceof BaseResultsFragment) {
				BaseResultsFragment section = (BaseResultsFragment) child;
				if (section.isLoading) {
					fragment.emptyView.setVisibility(View.GONE);
					return;
				}
				answered = true;
				empty &= section.results.isEmpty();
			}
		}
		fragment.emptyView.setVisibility(answered && empty ? View.VISIBLE : View.GONE);
	}
}
