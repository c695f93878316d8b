package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import h.i.b.b.f4.a1.i_2;
import h.i.b.b.f4.p_2;
import h.i.b.b.j4.f0;
import h.i.b.b.j4.q_2;
import h.i.b.b.j4.y;
import h.i.b.b.r2;

/**
 * Stand-in for the video player's DashMediaSource (ExoPlayer 2): a DASH (.mpd) item. No manifest is
 * read; what it knows of the item is described in {@link p_2}. The constructor takes what the
 * files pass, with the access marker last.
 */
public final class DashMediaSource extends p_2 {
    public final q_2.a manifestDataSourceFactory;
    public final f0.a manifestParser;
    public final i_2.a chunkSourceFactory;
    public final y loadErrorHandlingPolicy;
    public final long fallbackTargetLiveOffsetMs;
    public final long minLiveStartPositionUs;

    public DashMediaSource(r2 mediaItem, Object manifest, q_2.a manifestDataSourceFactory, f0.a manifestParser,
                           i_2.a chunkSourceFactory, Object compositeSequenceableLoaderFactory,
                           DrmSessionManager drmSessionManager, y loadErrorHandlingPolicy,
                           long fallbackTargetLiveOffsetMs, long minLiveStartPositionUs, Object marker) {
        super(mediaItem, drmSessionManager);
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.manifestParser = manifestParser;
        this.chunkSourceFactory = chunkSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.fallbackTargetLiveOffsetMs = fallbackTargetLiveOffsetMs;
        this.minLiveStartPositionUs = minLiveStartPositionUs;
    }

    /**
     * DashMediaSource.Factory, as the files fill it: {@code a} chunk source factory, {@code b}
     * manifest data source factory, {@code c} DRM provider, {@code d} composite loader factory (none:
     * the stand-in loads nothing), {@code e} load error policy, {@code f} fallback live offset (ms),
     * {@code g} minimum live start position (us).
     */
    public static final class Factory {
        public final i_2.a a;
        public final q_2.a b;
        public DrmSessionManagerProvider c;
        public Object d;
        public y e;
        public long f;
        public long g;

        public Factory(i_2.a chunkSourceFactory, q_2.a manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
            this.c = mediaItem -> DrmSessionManager.DRM_UNSUPPORTED;
            this.e = new y(-1);
            this.f = 30_000L;
            this.g = -9223372036854775807L;
        }
    }
}
