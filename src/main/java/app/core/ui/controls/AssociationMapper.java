package app.core.ui.controls;

import com.prinorix.entity.Video;

/** Whether a video is an asset linked to another item (a trailer, an extra). */
public final class AssociationMapper implements java8.util.function.Function<Video, Boolean> {
    public static final AssociationMapper INSTANCE = new AssociationMapper();

    @Override
    public Boolean apply(Video video) {
        return video.isAssociation();
    }
}
