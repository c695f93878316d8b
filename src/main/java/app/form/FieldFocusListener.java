/*
 * Keeps the form's focus index in step with the field that gains focus.
 */
package app.form;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

/** A field that takes focus becomes the form's focused field. */
public class FieldFocusListener implements View.OnFocusChangeListener {
    private final AbstractFormFragment fragment;
    private final CodesFieldLayout layout;

    public FieldFocusListener(AbstractFormFragment fragment, CodesFieldLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, and a field already at focusIndex is skipped, so focusField
        // runs only when focus moves to another field.
        if (hasFocus && layout.viewIndex != fragment.focusIndex) {
            fragment.focusField(layout.viewIndex);
        }
    }
}
