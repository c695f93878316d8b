/*
 * Opens a plain choice dialog for a form field's options and writes the chosen option straight
 * into the field layout given at construction.
 */
package app.form;

import android.app.AlertDialog;
import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

import app.core.config.model.form.FormField;

/** A selectable field: a list of its options; the one chosen becomes the field's text. */
public final class FieldClickListener implements View.OnClickListener {
    private final AbstractFormFragment fragment;
    private final FormField field;
    private final CodesFieldLayout layout;

    public FieldClickListener(AbstractFormFragment fragment, FormField field, CodesFieldLayout layout) {
        this.fragment = fragment;
        this.field = field;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The options are copied at each click, and which indexes this same array, so the text
        // written matches the row tapped.
        String[] options = field.getOptions().toArray(new String[0]);
        new AlertDialog.Builder(fragment.q0())
                .setItems(options, (dialog, which) -> layout.setText(options[which]))
                .show();
    }
}
