package h.i.b.b.f4;

import h.i.b.b.b4.h_2;

/**
 * Stand-in for the video player's progressive extractor factory (ExoPlayer 2, shrunk name): wraps
 * the extractors factory that a ProgressiveMediaSource reads its file with.
 */
public final class l_2 {
    public final h_2 extractorsFactory;

    public l_2(h_2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
