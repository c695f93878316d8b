package h.i.b.b.f4;

import h.i.b.b.r2;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the video player's MediaSource (ExoPlayer 2, shrunk name): what the player needs to
 * know of an item to play it. Nothing is downloaded or decoded; see {@link p_2}.
 */
public interface g0 {
    r2 getMediaItem();

    /** The item's length in milliseconds, or -9223372036854775807 when the source does not know it. */
    long getDurationMs();

    /** Whether the item is a live stream, whose length grows while it plays. */
    boolean isLive();

    /** The track groups of the item. */
    List<v0> getTrackGroups();

    /** Why the item cannot be played, or null when it can. */
    IOException checkPlayable();
}
