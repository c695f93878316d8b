/*
 * A Function that looks up one form by the name fixed at construction, for mapping the config's
 * forms map.
 */
package app.core.config;

import java.util.Map;

import app.core.config.model.form.FormDefinition;

/** Picks the named form out of the config's forms. */
public final class FormLookup implements java8.util.function.Function<Map<String, FormDefinition>, FormDefinition> {
    private final String formName;

    public FormLookup(String formName) {
        this.formName = formName;
    }

    @Override
    public FormDefinition apply(Map<String, FormDefinition> forms) {
        // An absent name yields null.
        return forms.get(formName);
    }
}
