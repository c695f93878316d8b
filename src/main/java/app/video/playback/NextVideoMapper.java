/*
 * Maps a queue's Neighbors to the following video, as a function for optional chains such as
 * playNextIfAvailable's.
 */
package app.video.playback;

import com.prinorix.entity.Video;

import app.core.state.ContentQueue;

/** The next item of the queue's neighbours. */
public final class NextVideoMapper implements java8.util.function.Function<ContentQueue.Neighbors, Video> {
    public static final NextVideoMapper INSTANCE = new NextVideoMapper();

    @Override
    public Video apply(ContentQueue.Neighbors neighbors) {
        // Null for the last item in the list, as PlaybackServiceHost.play fills it.
        return neighbors.next;
    }
}
