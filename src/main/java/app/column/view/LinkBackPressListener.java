package app.column.view;

import com.prinorix.ui.view.custom.BackPressHandledEditText;

/** Back in the link field leaves the field: its focus goes and the keyboard closes. */
public final class LinkBackPressListener implements BackPressHandledEditText.OnBackPressedListener {
    public final CreateContentFragment fragment;

    public LinkBackPressListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackPressed() {
        fragment.linkEdit.clearFocus();
        fragment.hideKeyboard();
    }
}
