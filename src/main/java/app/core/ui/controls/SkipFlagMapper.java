package app.core.ui.controls;

import com.prinorix.entity.Video;

/** Whether a video is an asset linked to another item (a trailer, an extra). */
public final class SkipFlagMapper implements java8.util.function.Function<Video, Boolean> {
    public static final SkipFlagMapper INSTANCE = new SkipFlagMapper();

    @Override
    public Boolean apply(Video video) {
        return video.isAssociation();
    }
}
