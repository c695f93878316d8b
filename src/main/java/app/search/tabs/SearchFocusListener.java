/*
 * Focus handler for the search box. Gaining focus asks the input method manager to show the soft
 * keyboard for the layout's text field, and losing focus hides the keyboard.
 */
package app.search.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchViewLayout searchLayout;

    public SearchFocusListener(SearchViewLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus){
            if (searchLayout.searchText != null) {
                final InputMethodManager imm = (InputMethodManager) searchLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(searchLayout.searchText, InputMethodManager.SHOW_IMPLICIT);
            }
        }else{
            searchLayout.hideKeyboard();

            // The view must be an EditText or this cast throws.
            final String query = ((EditText) view).getText().toString();

            // Only an empty field reaches the search listener, which receives the empty string. A
            // non-empty query is left as it is.
            if (TextUtils.isEmpty(query)){
                final SearchViewLayout.SearchListener listener = searchLayout.searchListener;

                if (listener != null){
                    listener.onSearch(query);
                }
            }
        }
    }
}
