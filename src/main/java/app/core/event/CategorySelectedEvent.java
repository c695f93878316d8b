package app.core.event;

import com.prinorix.entity.social.CODESCategory;

/** A category picked in a categories column; a CategoryEvent, so the post form receives it. */
public class CategorySelectedEvent extends CategoryEvent {

    public CategorySelectedEvent(CODESCategory category) {
        super(category);
    }
}
