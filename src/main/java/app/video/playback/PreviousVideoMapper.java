package app.video.playback;

import com.prinorix.entity.Video;

import app.core.state.ContentQueue;

/** The previous item of the queue's neighbours. */
public final class PreviousVideoMapper implements l.a.i0.g_2<ContentQueue.Neighbors, Video> {
    public static final PreviousVideoMapper INSTANCE = new PreviousVideoMapper();

    @Override
    public Video apply(ContentQueue.Neighbors neighbors) {
        return neighbors.previous;
    }
}
