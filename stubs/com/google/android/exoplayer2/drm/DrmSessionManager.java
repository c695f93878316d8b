package com.google.android.exoplayer2.drm;

/**
 * Stand-in for the video player's DrmSessionManager (ExoPlayer 2). The stand-in plays no protected
 * content: an item with a DRM configuration is refused when its source's manager is
 * {@link #DRM_UNSUPPORTED} (or none), and taken with any other manager.
 */
public interface DrmSessionManager {
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };
}
