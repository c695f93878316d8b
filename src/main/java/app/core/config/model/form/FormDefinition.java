package app.core.config.model.form;

import java.util.List;

/** One form of the config: its title, its fields in order and which field takes focus first. */
public class FormDefinition {
    private String title;
    private List<FormField> fields;
    private Integer initialFocusIndex;
    private Integer defaultFocusIndex;

    public String getTitle() {
        return title;
    }

    public List<FormField> getFields() {
        return fields;
    }

    public Integer getInitialFocusIndex() {
        return initialFocusIndex;
    }

    public Integer getDefaultFocusIndex() {
        return defaultFocusIndex;
    }
}
