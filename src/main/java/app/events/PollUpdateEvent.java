package app.events;

import com.prinorix.entity.CODESContentObject;

/** New content for the poll being shown. */
public class PollUpdateEvent {
    public final CODESContentObject content;

    public PollUpdateEvent(CODESContentObject content) {
        this.content = content;
    }
}
