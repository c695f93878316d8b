package app.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done key on the last field sends the form, as its submit button would. */
public final class DoneActionListener implements TextView.OnEditorActionListener {
    private final AbstractFormFragment fragment;

    public DoneActionListener(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.hideKeyboard();
        if (fragment.submitButton != null && fragment.submitEnabled) {
            fragment.onClick(fragment.submitButton);
        }
        return true;
    }
}
