package app.core.player;

import com.prinorix.app.App;
import com.prinorix.entity.Video;

/** What the user watched on this device: the recents, and where each item was left. */
public final class WatchHistory {

    public static void add(Video video) {
        App.instance.services.recents.addToRecentlyWatched(video);
    }

    public static void updatePosition(Video video, long positionMs) {
        video.setLastWatchedMillis(positionMs);
    }
}
