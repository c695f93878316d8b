package app.event;

import com.prinorix.entity.CODESObject;

/** The parent object of a group list. */
public class ParentObjectEvent {
    public final CODESObject parent;

    public ParentObjectEvent(CODESObject parent) {
        this.parent = parent;
    }
}
