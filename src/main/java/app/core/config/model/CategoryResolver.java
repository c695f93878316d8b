package app.core.config.model;

import com.prinorix.entity.social.CODESCategory;

import app.core.data.SettingsStore;

/** Finds a post's category among the configured ones (the configured one carries its name). */
public final class CategoryResolver {

    private CategoryResolver() {
    }

    /** The configured category of the same id, else the category as it is. */
    public static CODESCategory getCategory(CODESCategory category) {
        PostOptions options = SettingsStore.getInstance().f(AppSettings.Social::getPostOptions).j(null);
        if (options != null) {
            for (CODESCategory configured : options.getCategories()) {
                if (configured.getPrimaryId() != null && configured.getPrimaryId().equals(category.getPrimaryId())) {
                    return configured;
                }
            }
        }
        return category;
    }
}
