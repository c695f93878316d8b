package app.event.ui;

import com.prinorix.entity.ObjectType;

/** Title and duration text of the item shown. */
public class ItemDescriptionEvent {
    public final String name;
    public final String duration;
    public final ObjectType type;

    public ItemDescriptionEvent(String name, String duration, ObjectType type) {
        this.name = name;
        this.duration = duration;
        this.type = type;
    }
}
