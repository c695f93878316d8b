package h.i.b.b.f4.a1;

import h.i.b.b.j4.f0;

/**
 * Stand-in for the video player's DASH manifest package (ExoPlayer 2, shrunk name); only
 * {@code l.d}, the DashManifestParser, is used. The stand-in reads no manifests.
 */
public final class l {
    private l() {
    }

    /** DashManifestParser. */
    public static final class d implements f0.a<Object> {
        public d() {
        }
    }
}
