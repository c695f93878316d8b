package app.events;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.PollChoice;

/** An item of a row was selected; choice is set when it is a poll choice. */
public class ItemSelectedEvent {
    public final PollChoice choice;
    public final String rowId;

    public ItemSelectedEvent(CODESContentObject content, String rowId) {
        this.choice = content instanceof PollChoice ? (PollChoice) content : null;
        this.rowId = rowId;
    }
}
