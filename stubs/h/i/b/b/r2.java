package h.i.b.b;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

import h.i.b.b.e4.c;

/**
 * Stand-in for the video player's MediaItem and its parts (ExoPlayer 2, shrunk names): what to
 * play ({@code p}, the local configuration with the URI, stream keys and side-loaded subtitles),
 * its clipping, live settings, metadata and request metadata. The constructors take the access
 * marker {@link r2$a} last, as the files call them (with null).
 */
public final class r2 {
    public final String mediaId;
    /** localConfiguration: null for an item without a URI. */
    public final h_2 p;
    public final d clippingConfiguration;
    public final g_2 liveConfiguration;
    public final s2 mediaMetadata;
    public final i_2 requestMetadata;

    public r2(String mediaId, d clipping, h_2 localConfiguration, g_2 liveConfiguration, s2 mediaMetadata,
              i_2 requestMetadata, r2$a marker) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clipping;
        this.p = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }


    /**
     * ClippingConfiguration: the part of the source to play, in milliseconds. An end of
     * Long.MIN_VALUE means the end of the source.
     */
    public static class d {
        public final long startPositionMs;
        public final long endPositionMs;

        d(a builder) {
            this.startPositionMs = builder.startPositionMs;
            this.endPositionMs = builder.endPositionMs;
        }

        /** The clipped length in milliseconds, or -9223372036854775807 when not clipped at the end. */
        public long getDurationMs() {
            return endPositionMs == Long.MIN_VALUE ? -9223372036854775807L : endPositionMs - startPositionMs;
        }

        /** ClippingConfiguration.Builder; {@code a} builds. */
        public static final class a {
            public long startPositionMs;
            public long endPositionMs = Long.MIN_VALUE;

            public a() {
            }

            public d a() {
                return new d(this);
            }
        }
    }

    /** DrmConfiguration: the DRM scheme and licence server of the item. */
    public static final class f_2 {
        public final UUID scheme;
        public final Uri licenseUri;

        public f_2(a builder, r2$a marker) {
            if (builder.a == null) {
                throw new NullPointerException("DRM scheme");
            }
            this.scheme = builder.a;
            this.licenseUri = builder.b;
        }

        /** DrmConfiguration.Builder: {@code a} the scheme, {@code b} the licence URI. */
        public static final class a {
            public UUID a;
            public Uri b;

            public a(r2$a marker) {
            }
        }
    }

    /** LiveConfiguration: target offset and speeds for live items; unset by default. */
    public static final class g_2 {
        public final long targetOffsetMs;

        g_2(a builder) {
            this.targetOffsetMs = builder.targetOffsetMs;
        }

        /** LiveConfiguration.Builder; {@code a} builds. */
        public static final class a {
            public long targetOffsetMs = -9223372036854775807L;

            public a() {
            }

            public g_2 a() {
                return new g_2(this);
            }
        }
    }

    /**
     * LocalConfiguration: the URI, MIME type, DRM, ads, stream keys ({@code s}), cache key, side-loaded
     * subtitles and tag.
     */
    public static final class h_2 {
        public final Uri uri;
        public final String mimeType;
        public final f_2 drmConfiguration;
        public final Object adsConfiguration;
        public final List<c> s;
        public final String customCacheKey;
        public final ImmutableList<k_2> subtitleConfigurations;
        public final Object tag;

        public h_2(Uri uri, String mimeType, f_2 drmConfiguration, Object adsConfiguration, List<c> streamKeys,
                   String customCacheKey, ImmutableList<k_2> subtitleConfigurations, Object tag) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
            this.adsConfiguration = adsConfiguration;
            this.s = streamKeys;
            this.customCacheKey = customCacheKey;
            this.subtitleConfigurations = subtitleConfigurations;
            this.tag = tag;
        }
    }

    /** RequestMetadata; {@code q} is the empty one. */
    public static final class i_2 {
        public static final i_2 q = new i_2(null);

        public final Uri mediaUri;

        public i_2(Uri mediaUri) {
            this.mediaUri = mediaUri;
        }
    }

    /** SubtitleConfiguration: a side-loaded caption file. */
    public static final class k_2 {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;

        public k_2(a builder, r2$a marker) {
            this.uri = builder.a;
            this.mimeType = builder.b;
            this.language = builder.c;
            this.selectionFlags = builder.d;
        }

        /**
         * SubtitleConfiguration.Builder: {@code a} the URI, {@code b} the MIME type, {@code c} the
         * language, {@code d} the selection flags.
         */
        public static final class a {
            public Uri a;
            public String b;
            public String c;
            public int d;

            public a(Uri uri) {
                this.a = uri;
            }
        }
    }
}
