/*
 * Builds, in code, a horizontal row with a one-line EditText that takes the spare width and a
 * clear button after it. The focus, editor-action and clear-button listeners each receive this
 * layout, and hideKeyboard closes the soft keyboard for the field's window.
 */
package com.prinorix.ui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.search.tabs.ClearTextClickListener;
import app.search.tabs.SearchFocusListener;
import app.search.tabs.SearchSubmitListener;

/** The search box: a text field that runs the search on the keyboard's Search key, and a clear button. */
public class SearchViewLayout extends LinearLayout {

    public interface SearchListener {
        void onSearch(String query);
    }

    public EditText searchText;
    public SearchListener searchListener;

    public SearchViewLayout(Context context) {
        this(context, null);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        // Shows a Search key on the soft keyboard; its action reaches the editor-action listener
        // set two lines below.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchText.setOnEditorActionListener(new SearchSubmitListener(this));
        // Width 0 with weight 1 gives the field all the space the clear button leaves.
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        final ImageView clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden at first because the field starts empty.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        addView(clearButton);
        // the clear button shows while there is text
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whatever its source, including setText and clearing.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }
}
