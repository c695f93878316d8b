package app.core.config.model;

import com.prinorix.entity.defines.Permissions;
import com.prinorix.entity.social.CODESCategory;

import java.util.ArrayList;
import java.util.List;

import l.a.s_2;

/**
 * How posts are created: whether creating is on, the kinds of post offered (in order), the
 * categories a post can be filed under and the one a new post starts with.
 */
public class PostOptions {
    private boolean enabled;
    // an unknown kind is read as null
    private List<Permissions.PostCreate> options;
    private List<CODESCategory> categories;
    private CODESCategory defaultCategory;

    public boolean isEnabled() {
        return enabled;
    }

    /** The kinds of post offered; never null. */
    public List<Permissions.PostCreate> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    /** The categories to choose from; never null. */
    public List<CODESCategory> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public s_2<CODESCategory> getDefaultCategory() {
        return s_2.h(defaultCategory);
    }
}
