package app.core.ui.util.picker;

/** Takes the value a picker chose for its field. */
public interface FieldTextReceiver {
    void setFieldText(String text);
}
