package app.form;

import com.prinorix.ui.view.custom.CodesFieldLayout;

/** The same for a multi-line text area. */
public final class TextAreaFocusListener extends FieldFocusListener {

    public TextAreaFocusListener(AbstractFormFragment fragment, CodesFieldLayout layout) {
        super(fragment, layout);
    }
}
