/*
 * Maps a queue's Neighbors to the video before the current one, the counterpart of
 * NextVideoMapper.
 */
package app.video.playback;

import com.prinorix.entity.Video;

import app.core.state.ContentQueue;

/** The previous item of the queue's neighbours. */
public final class PreviousVideoMapper implements java8.util.function.Function<ContentQueue.Neighbors, Video> {
    public static final PreviousVideoMapper INSTANCE = new PreviousVideoMapper();

    @Override
    public Video apply(ContentQueue.Neighbors neighbors) {
        // Null for the first item, or one missing from the list, as PlaybackServiceHost.play fills
        // it.
        return neighbors.previous;
    }
}
