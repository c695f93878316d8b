package app.core.player;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;

/** What the player has now: the item playing. */
public final class PlayerState {
    public final CODESContentObject item;

    public PlayerState(CODESContentObject item) {
        this.item = item;
    }

    /** The player's state, or null while nothing plays. */
    public static PlayerState getCurrent() {
        CODESContentObject item = App.instance.services.playback().getCurrentItem().j(null);
        return item != null ? new PlayerState(item) : null;
    }
}
