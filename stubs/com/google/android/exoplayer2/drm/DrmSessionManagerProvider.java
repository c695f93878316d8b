package com.google.android.exoplayer2.drm;

import h.i.b.b.r2;

/**
 * Stand-in for the video player's DrmSessionManagerProvider (ExoPlayer 2): gives the DRM session
 * manager for a media item. {@code a} is get(mediaItem), the name the files call.
 */
public interface DrmSessionManagerProvider {
    DrmSessionManager a(r2 mediaItem);
}
