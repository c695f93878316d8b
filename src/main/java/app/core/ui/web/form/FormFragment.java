package app.core.ui.web.form;

import android.os.Bundle;

import app.form.AbstractFormFragment;

/** A form screen as the main screen knows it: its form's name is its type ("login"...). */
public abstract class FormFragment extends AbstractFormFragment {
    public String formType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formType = formName;
    }
}
