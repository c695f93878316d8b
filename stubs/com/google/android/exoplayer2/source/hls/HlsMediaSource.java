package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import h.i.b.b.f4.b1.g_2;
import h.i.b.b.f4.p_2;
import h.i.b.b.j4.q_2;
import h.i.b.b.j4.y;
import h.i.b.b.r2;

/**
 * Stand-in for the video player's HlsMediaSource (ExoPlayer 2): an HLS (.m3u8) item. No playlist is
 * read; what it knows of the item is described in {@link p_2}. Made by its {@link Factory}.
 */
public final class HlsMediaSource extends p_2 {
    public final q_2.a dataSourceFactory;
    public final g_2 extractorFactory;
    public final y loadErrorHandlingPolicy;

    HlsMediaSource(r2 mediaItem, q_2.a dataSourceFactory, g_2 extractorFactory, DrmSessionManager drmSessionManager,
                   y loadErrorHandlingPolicy) {
        super(mediaItem, drmSessionManager);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    /**
     * HlsMediaSource.Factory, as the files fill it: {@code b_3} extractor factory, {@code f} DRM
     * provider, {@code g} load error policy; {@code a} makes the source for an item.
     */
    public static final class Factory {
        public final q_2.a dataSourceFactory;
        public g_2 b_3;
        public DrmSessionManagerProvider f;
        public y g;

        public Factory(q_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.b_3 = new g_2(0, true);
            this.f = mediaItem -> DrmSessionManager.DRM_UNSUPPORTED;
            this.g = new y(-1);
        }

        /** createMediaSource. */
        public HlsMediaSource a(r2 mediaItem) {
            if (mediaItem.p == null) {
                throw new NullPointerException("The media item has no local configuration");
            }
            return new HlsMediaSource(mediaItem, dataSourceFactory, b_3, f.a(mediaItem), g);
        }
    }
}
