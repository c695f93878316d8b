package app.core.event;

import com.prinorix.entity.CODESContentObject;

/** A comment or post was added (or removed). */
public class CommentAddedEvent {
    public final boolean added;
    public final CODESContentObject content;

    public CommentAddedEvent(boolean added, CODESContentObject content) {
        this.added = added;
        this.content = content;
    }
}
