package app.events.tv;

import com.prinorix.entity.CODESContentObject;

/** Asks the footer to refresh: a row's selected item changed. */
public class FooterUpdateEvent {
    public final CODESContentObject item;

    public FooterUpdateEvent(CODESContentObject item) {
        this.item = item;
    }
}
