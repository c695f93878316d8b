package app.core.video.vr;

import com.prinorix.entity.Video;

/** Which videos play as 360 (VR) videos. */
public final class VrVideos {

    public static boolean isVrVideo(Video video) {
        return video.is360Video();
    }
}
