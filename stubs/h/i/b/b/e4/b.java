package h.i.b.b.e4;

import h.i.b.b.j4.f0;

import java.util.List;

/**
 * Stand-in for the video player's FilteringManifestParser (ExoPlayer 2, shrunk name): a manifest
 * parser that keeps only the given streams.
 */
public final class b<T> implements f0.a<T> {
    public final f0.a<? extends T> parser;
    public final List<c> streamKeys;

    public b(f0.a<? extends T> parser, List<c> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
