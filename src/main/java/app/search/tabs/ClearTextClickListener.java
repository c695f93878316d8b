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
		searchLayout.searchText.setText("");

		// Gone, not invisible, so the button also stops taking layout space.
		view.setVisibility(View.GONE);
	}
}
