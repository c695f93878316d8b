package com.google.android.exoplayer2.source;

import h.i.b.b.f4.g0;
import h.i.b.b.f4.p_2;
import h.i.b.b.f4.v0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player's MergingMediaSource (ExoPlayer 2): plays several sources as one
 * item (e.g. a video and its side-loaded captions). The first source gives the item, its length and liveness;
 * the tracks are those of all sources; it cannot be played when one of them cannot.
 */
public class MergingMediaSource extends p_2 {
    private final g0[] sources;

    public MergingMediaSource(g0... sources) {
        super(sources.length > 0 ? sources[0].getMediaItem() : null, null);
        if (sources.length == 0) {
            throw new IllegalArgumentException("Nothing to merge");
        }
        this.sources = sources.clone();
    }

    @Override
    public long getDurationMs() {
        return sources[0].getDurationMs();
    }

    @Override
    public boolean isLive() {
        return sources[0].isLive();
    }

    @Override
    protected List<v0> createTrackGroups() {
        List<v0> groups = new ArrayList<>();
        for (g0 source : sources) {
            groups.addAll(source.getTrackGroups());
        }
        return groups;
    }

    @Override
    public IOException checkPlayable() {
        for (g0 source : sources) {
            IOException problem = source.checkPlayable();
            if (problem != null) {
                return problem;
            }
        }
        return null;
    }
}
