package app.video.playback;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/** What the player's sources are built from, and the container type of the item last built. */
public class MediaSourceConfig {
    public static final h.i.b.b.j4.u_2 BANDWIDTH_METER = new h.i.b.b.j4.u_2();

    public String containerType;
    /** The stand-in player reads no bytes, so a data source is only handed along. */
    public h.i.b.b.j4.q_2.a dataSourceFactory = () -> null;
    public DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
}
