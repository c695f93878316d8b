package app.core.event;

import com.prinorix.entity.cues.PollChoice;

import app.events.ItemSelectedEvent;

/** A poll choice picked in a column; an ItemSelectedEvent, so the poll receives it. */
public class PollChoiceSelectedEvent extends ItemSelectedEvent {

    public PollChoiceSelectedEvent(PollChoice choice) {
        super(choice, null);
    }
}
