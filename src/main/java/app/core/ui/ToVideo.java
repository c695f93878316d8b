package app.core.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

import java8.util.function.Function;

/** The current page as the video it is (filtered on ObjectType.VIDEO before). */
public final class ToVideo implements Function<CODESContentObject, Video> {
    public static final ToVideo INSTANCE = new ToVideo();

    @Override
    public final Video apply(CODESContentObject page) {
        return (Video) page;
    }
}
