package app.core.event;

import com.prinorix.entity.social.CODESCategory;

/** A category was chosen for the post being written. */
public class CategoryEvent {
    public final CODESCategory category;

    public CategoryEvent(CODESCategory category) {
        this.category = category;
    }
}
