package app.style;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import app.core.data.style.annotation.Key;

/**
 * Base of the style settings that come as JSON from the content service. Each field of a subclass
 * is filled from the JSON key its {@link Key} names; a key that is absent leaves the field null.
 */
public abstract class StyleBase {
    private static final FieldNamingStrategy KEY_NAMING = field -> {
        Key key = field.getAnnotation(Key.class);
        return key != null ? key.value() : field.getName();
    };

    public static <T extends StyleBase> T fromJson(String json, Class<T> type) {
        return new GsonBuilder().setFieldNamingStrategy(KEY_NAMING).create().fromJson(json, type);
    }
}
