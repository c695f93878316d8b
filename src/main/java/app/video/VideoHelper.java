package app.video;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

/** Watch state of a video as the lists show it. */
public final class VideoHelper {

    private VideoHelper() {
    }

    /**
     * Brings the video up to date before a list reads it: the video playing now (same primary id)
     * takes the player's position when that is further than its stored one.
     */
    public static void prepare(Video video) {
        PlaybackState playback = App.instance.services.playback();
        CODESContentObject playing = playback.getCurrentItem().j(null);
        if (playing != null && playing.getPrimaryId() != null && playing.getPrimaryId().equals(video.getPrimaryId())
                && playback.position > video.getLastWatchedMillis()) {
            video.setLastWatchedMillis(playback.position);
        }
    }

    /** Where playback of the video resumes, in ms (0 when never watched). */
    public static long getResumePositionMillis(Video video) {
        return video.getLastWatchedMillis();
    }
}
