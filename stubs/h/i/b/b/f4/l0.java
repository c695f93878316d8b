package h.i.b.b.f4;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import h.i.b.b.j4.q_2;
import h.i.b.b.j4.y;
import h.i.b.b.r2;

/**
 * Stand-in for the video player's ProgressiveMediaSource (ExoPlayer 2, shrunk name): a plain media
 * file (MP4 and the like). What it knows of the item is described in {@link p_2}.
 */
public final class l0 extends p_2 {
    public final q_2.a dataSourceFactory;
    public final l_2 extractorsFactory;
    public final y loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public l0(r2 mediaItem, q_2.a dataSourceFactory, l_2 extractorsFactory, DrmSessionManager drmSessionManager,
              y loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object marker) {
        super(mediaItem, drmSessionManager);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
