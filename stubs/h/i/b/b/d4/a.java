package h.i.b.b.d4;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's Metadata (ExoPlayer 2, shrunk name): timed metadata entries of a
 * stream. The stand-in reads no streams, so it sends none.
 */
public final class a {
    public final List<Object> entries;

    public a(List<Object> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }
}
