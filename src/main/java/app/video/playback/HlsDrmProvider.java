/*
 * Supplies a DrmSessionManager for any media item by returning the one held in the
 * MediaSourceConfig it was built with.
 */
package app.video.playback;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import h.i.b.b.r2;

public final class HlsDrmProvider implements DrmSessionManagerProvider {
    public final MediaSourceConfig config;

    public HlsDrmProvider(MediaSourceConfig config) {
        this.config = config;
    }

    @Override
    public DrmSessionManager a(r2 mediaItem) {
        // The media item is ignored; until the config's manager is replaced this is
        // DrmSessionManager.DRM_UNSUPPORTED, its default.
        return config.drmSessionManager;
    }
}
