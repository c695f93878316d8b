/*
 * Editor-action handler for the search box. Only the search IME action is consumed; it hands the
 * typed text to the layout's search listener and then hides the keyboard. With no listener the
 * action is still consumed but the keyboard stays up, and other actions return false.
 */
package app.search.tabs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final SearchViewLayout searchLayout;

    public SearchSubmitListener(SearchViewLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            final SearchViewLayout.SearchListener listener = searchLayout.searchListener;

            if (listener != null) {
                listener.onSearch(view.getText().toString());
                searchLayout.hideKeyboard();
            }

            handled = true;
        }

        return handled;
    }
}
