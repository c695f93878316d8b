package app.search.tabs;

import android.view.View;

import com.prinorix.ui.search.SearchViewLayout;

/**
 * Clears the search text and hides the clear button itself.
 */
public final class ClearTextClickListener implements View.OnClickListener {
	public final SearchViewLayout searchLayout;

	public ClearTextClickListener(SearchViewLayout searchLayout) {
		this.searchLayout = searchLayout;
	}

	@Override
	public final void onClick(View view) {
		final SearchViewLayout layout = searchLayout;

		layout.searchText.setText("");

		// 8 is the platform value of View.GONE, so the button also stops taking layout space.
		view.setVisibility(8);
	}
}
