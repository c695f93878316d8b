package app.core.ui.widget.form;

import android.content.Context;
import android.widget.Button;

import app.core.config.model.form.FormField;

/** A form button drawn flat (any style but "rounded"); it keeps its form field. */
public class FlatButton extends Button {
    public FormField formField;

    public FlatButton(Context context) {
        super(context);
    }
}
