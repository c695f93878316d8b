/*
 * Consumer that marks each item as added to a playlist; every item must be a Video, or the cast
 * throws.
 */
package app.group.ui;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;

public final class PlaylistAddedMarker implements java8.util.function.Consumer<CODESObject> {
    public static final PlaylistAddedMarker instance = new PlaylistAddedMarker();

    @Override
    public final void accept(final CODESObject item) {
        ((Video) item).setAddedToPlaylist(true);
    }
}
