package app.form;

import android.app.AlertDialog;
import android.view.View;

import app.core.config.model.form.FormField;

/** A picker field: a list of its options; the one picked goes back to the form's picker field. */
public final class PickerClickListener implements View.OnClickListener {
    private final AbstractFormFragment fragment;
    private final FormField field;

    public PickerClickListener(AbstractFormFragment fragment, FormField field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        String[] options = field.getOptions().toArray(new String[0]);
        new AlertDialog.Builder(fragment.q0())
                .setItems(options, (dialog, which) -> fragment.setFieldText(options[which]))
                .show();
    }
}
