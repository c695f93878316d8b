/*
 * Holds one field of a form as read from the form's JSON and only hands its values back. There are
 * no setters, so every value comes from deserialization. A flag missing from the JSON reads as
 * false, a missing gravity as 0, and a missing string or options list as null.
 */
package app.core.config.model.form;

import java.io.Serializable;
import java.util.List;

/** One field of a form definition (text, button, field, textview, spacer...), read from the form's JSON. */
public class FormField implements Serializable {
    private String key;
    private String type;
    private String label;
    private String text;
    private String value;
    private String link;
    private String error;
    private String validation;
    private String userProperty;
    private String inputType;
    private String imeAction;
    private String style;
    private String fontStyle;
    private String textStyle;
    /**
     * Kept as text rather than a number, so a caller has to parse it before using it as a size in
     * dp.
     */
    private String height;
    /**
     * Several gravity flags can be combined in this one int; 0 means none was given.
     */
    private int gravity;
    private boolean optional;
    private boolean password;
    private boolean picker;
    private boolean selectable;
    private boolean submit;
    private boolean checkbox;
    /** The choices of a picker or selectable field. */
    private List<String> options;

    /**
     * Can be null when the JSON gives no key.
     */
    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getLink() {
        return link;
    }

    public String getError() {
        return error;
    }

    public String getValidation() {
        return validation;
    }

    public String getUserProperty() {
        return userProperty;
    }

    public String getInputType() {
        return inputType;
    }

    public String getImeAction() {
        return imeAction;
    }

    public String getStyle() {
        return style;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getTextStyle() {
        return textStyle;
    }

    /** In dp. */
    public String getHeight() {
        return height;
    }

    /** android.view.Gravity flags. */
    public int getGravity() {
        return gravity;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isPassword() {
        return password;
    }

    public boolean isPicker() {
        return picker;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSubmit() {
        return submit;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    /**
     * Unlike PostOptions' lists, this one has no empty default and can be null, so callers must
     * check it before iterating.
     */
    public List<String> getOptions() {
        return options;
    }
}
