package app.core.config.model;

import java.util.Map;

import app.core.config.model.form.FormDefinition;

/** What the forms read of the app's config: its forms by name. */
public interface ConfigData {
    Map<String, FormDefinition> getForms();
}
