package app.core.page;

import com.prinorix.entity.CODESContentObject;

import app.video.PlaybackState;
import l.a.s_2;

/** The page the user is on, as far as the app's checks need it: the item the player holds now. */
public class PageHistory {
    public final PlaybackState playback;

    public PageHistory(PlaybackState playback) {
        this.playback = playback;
    }

    public s_2<CODESContentObject> current() {
        return playback.getCurrentItem();
    }
}
