package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import h.i.b.b.f4.c1.b;
import h.i.b.b.f4.p_2;
import h.i.b.b.j4.f0;
import h.i.b.b.j4.q_2;
import h.i.b.b.j4.y;
import h.i.b.b.r2;

/**
 * Stand-in for the video player's SsMediaSource (ExoPlayer 2): a SmoothStreaming (.ism) item. No
 * manifest is read; what it knows of the item is described in {@link p_2}. The constructor takes
 * what the files pass, with the access marker last.
 */
public final class SsMediaSource extends p_2 {
    public final q_2.a manifestDataSourceFactory;
    public final f0.a manifestParser;
    public final b.a chunkSourceFactory;
    public final y loadErrorHandlingPolicy;
    public final long livePresentationDelayMs;

    public SsMediaSource(r2 mediaItem, Object manifest, q_2.a manifestDataSourceFactory, f0.a manifestParser,
                         b.a chunkSourceFactory, Object compositeSequenceableLoaderFactory, Object cmcdConfiguration,
                         DrmSessionManager drmSessionManager, y loadErrorHandlingPolicy, long livePresentationDelayMs,
                         Object marker) {
        super(mediaItem, drmSessionManager);
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.manifestParser = manifestParser;
        this.chunkSourceFactory = chunkSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.livePresentationDelayMs = livePresentationDelayMs;
    }

    /**
     * SsMediaSource.Factory, as the files fill it: {@code a} chunk source factory, {@code b} manifest
     * data source factory, {@code c} composite loader factory (none: the stand-in loads nothing),
     * {@code d} DRM provider, {@code e} load error policy, {@code f} live presentation delay (ms).
     */
    public static final class Factory {
        public final b.a a;
        public final q_2.a b;
        public Object c;
        public DrmSessionManagerProvider d;
        public y e;
        public long f;

        public Factory(b.a chunkSourceFactory, q_2.a manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
            this.d = mediaItem -> DrmSessionManager.DRM_UNSUPPORTED;
            this.e = new y(-1);
            this.f = 30_000L;
        }
    }
}
