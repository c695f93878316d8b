package app.cues.session;

import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;

/** Which videos play through the playback service: audio, which goes on in the background. */
public final class ServiceRules {
    public static boolean usesService(Video video) {
        return ObjectType.AUDIO.isTypeFor(video);
    }
}
