/*
 * Function that casts a CODESObject to Video; a non-Video input throws ClassCastException, and
 * null passes through.
 */
package app.group.ui;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;

public final class VideoCaster implements java8.util.function.Function<CODESObject, Video> {
    public static final VideoCaster instance = new VideoCaster();

    @Override
    public final Video apply(CODESObject codesObject) {
        return (Video)codesObject;
    }
}
