package h.i.b.b.f4;

import h.i.b.b.j4.q_2;
import h.i.b.b.j4.y;
import h.i.b.b.m2;
import h.i.b.b.r2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's SingleSampleMediaSource (ExoPlayer 2, shrunk name): a side-loaded
 * caption file, one text track in the subtitle's language. With treatLoadErrorsAsEndOfStream a file
 * that cannot be opened is no error (the item plays without it).
 */
public final class t0 extends p_2 {
    public final r2.k_2 subtitle;
    public final q_2.a dataSourceFactory;
    public final long durationUs;
    public final y loadErrorHandlingPolicy;
    public final boolean treatLoadErrorsAsEndOfStream;
    public final Object tag;
    private final String trackId;

    public t0(String trackId, r2.k_2 subtitle, q_2.a dataSourceFactory, long durationUs, y loadErrorHandlingPolicy,
              boolean treatLoadErrorsAsEndOfStream, Object tag, Object marker) {
        super(null, null);
        this.trackId = trackId;
        this.subtitle = subtitle;
        this.dataSourceFactory = dataSourceFactory;
        this.durationUs = durationUs;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.treatLoadErrorsAsEndOfStream = treatLoadErrorsAsEndOfStream;
        this.tag = tag;
    }

    @Override
    public long getDurationMs() {
        return durationUs == TIME_UNSET ? TIME_UNSET : durationUs / 1000L;
    }

    @Override
    protected List<v0> createTrackGroups() {
        String id = trackId != null ? trackId : String.valueOf(subtitle.uri);
        return Collections.singletonList(
            new v0(m2.text(id, subtitle.mimeType, subtitle.language, subtitle.selectionFlags)));
    }

    @Override
    public IOException checkPlayable() {
        if (treatLoadErrorsAsEndOfStream) {
            return null;
        }
        return checkUri(subtitle.uri);
    }
}
