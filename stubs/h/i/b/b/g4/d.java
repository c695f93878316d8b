package h.i.b.b.g4;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's CueGroup (ExoPlayer 2, shrunk name): the caption texts shown at
 * one time. The stand-in decodes no captions, so it sends none.
 */
public final class d {
    public static final d EMPTY = new d(Collections.<CharSequence>emptyList());

    public final List<CharSequence> cues;

    public d(List<CharSequence> cues) {
        this.cues = Collections.unmodifiableList(cues);
    }
}
