package h.i.b.b.f4;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import h.i.b.b.m2;
import h.i.b.b.r2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the video player's BaseMediaSource (ExoPlayer 2, shrunk name): a source for one media
 * item. It downloads and decodes nothing. What it knows of the item:
 * <ul>
 * <li>duration: the item's clipping end when one is set, else what {@link #declare} gave for its
 * URI, else a fixed {@value #DEFAULT_DURATION_MS} ms (ten minutes); for a stream declared live
 * ({@link #declareLive}), what is there so far, growing with the clock;</li>
 * <li>tracks: what {@link #declare} gave for its URI, else one video group (1920x1080, 1280x720 and
 * 640x360 H.264) and one audio group (AAC, language unknown);</li>
 * <li>playable: not when the URI is missing, its scheme is unknown, a local file does not exist,
 * or the item asks for DRM and the source has no DRM session manager that takes it.</li>
 * </ul>
 */
public abstract class p_2 implements g0 {
    /** The length of an item that nothing gives a length for: ten minutes. */
    public static final long DEFAULT_DURATION_MS = 600_000L;
    public static final long TIME_UNSET = -9223372036854775807L;

    private static final Map<String, Declared> DECLARED = new HashMap<>();

    private static final class Declared {
        final long durationMs;
        final m2[] formats;
        /** For a live stream, the clock (SystemClock.uptimeMillis) at which it was durationMs long; else -1. */
        final long liveSinceMs;

        Declared(long durationMs, m2[] formats, long liveSinceMs) {
            this.durationMs = durationMs;
            this.formats = formats;
            this.liveSinceMs = liveSinceMs;
        }
    }

    /**
     * Declares what the content at a URI holds: its length (0 or less: not known) and its tracks
     * (none: the default ones). Video formats form one group; each other format is a group of its own.
     */
    public static void declare(Uri uri, long durationMs, m2... formats) {
        synchronized (DECLARED) {
            DECLARED.put(uri.toString(), new Declared(durationMs, formats.clone(), -1L));
        }
    }

    /**
     * Declares a live stream at a URI: {@code availableMs} of it can be played now, and it grows with
     * the clock from then on (its live edge moves); tracks as in {@link #declare}.
     */
    public static void declareLive(Uri uri, long availableMs, m2... formats) {
        synchronized (DECLARED) {
            DECLARED.put(uri.toString(), new Declared(availableMs, formats.clone(), SystemClock.uptimeMillis()));
        }
    }

    /** Forgets every declaration. */
    public static void clearDeclarations() {
        synchronized (DECLARED) {
            DECLARED.clear();
        }
    }

    private static Declared declared(Uri uri) {
        if (uri == null) {
            return null;
        }
        synchronized (DECLARED) {
            return DECLARED.get(uri.toString());
        }
    }

    protected final r2 mediaItem;
    protected final DrmSessionManager drmSessionManager;
    private List<v0> trackGroups;

    protected p_2(r2 mediaItem, DrmSessionManager drmSessionManager) {
        this.mediaItem = mediaItem;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public r2 getMediaItem() {
        return mediaItem;
    }

    protected Uri getUri() {
        return mediaItem == null || mediaItem.p == null ? null : mediaItem.p.uri;
    }

    @Override
    public long getDurationMs() {
        if (mediaItem != null && mediaItem.clippingConfiguration != null) {
            long clipped = mediaItem.clippingConfiguration.getDurationMs();
            if (clipped != TIME_UNSET) {
                return clipped;
            }
        }
        Declared declared = declared(getUri());
        if (declared != null && declared.liveSinceMs >= 0) {
            return Math.max(0L, declared.durationMs) + SystemClock.uptimeMillis() - declared.liveSinceMs;
        }
        if (declared != null && declared.durationMs > 0) {
            return declared.durationMs;
        }
        return DEFAULT_DURATION_MS;
    }

    @Override
    public boolean isLive() {
        Declared declared = declared(getUri());
        return declared != null && declared.liveSinceMs >= 0;
    }

    @Override
    public synchronized List<v0> getTrackGroups() {
        if (trackGroups == null) {
            trackGroups = Collections.unmodifiableList(createTrackGroups());
        }
        return trackGroups;
    }

    /** The groups of this item; made once, so that the same groups compare equal on every call. */
    protected List<v0> createTrackGroups() {
        Declared declared = declared(getUri());
        m2[] formats;
        if (declared != null && declared.formats.length > 0) {
            formats = declared.formats;
        } else {
            formats = new m2[]{
                m2.video("video-1080", "video/avc", 1920, 1080),
                m2.video("video-720", "video/avc", 1280, 720),
                m2.video("video-360", "video/avc", 640, 360),
                m2.audio("audio", "audio/mp4a-latm", null)};
        }
        List<v0> groups = new ArrayList<>();
        List<m2> video = new ArrayList<>();
        for (m2 format : formats) {
            if (format.getTrackType() == 2) {
                video.add(format);
            }
        }
        if (!video.isEmpty()) {
            groups.add(new v0(video.toArray(new m2[0])));
        }
        for (m2 format : formats) {
            if (format.getTrackType() != 2) {
                groups.add(new v0(format));
            }
        }
        return groups;
    }

    @Override
    public IOException checkPlayable() {
        if (mediaItem == null || mediaItem.p == null) {
            return new IOException("The media item has no URI");
        }
        IOException uriProblem = checkUri(mediaItem.p.uri);
        if (uriProblem != null) {
            return uriProblem;
        }
        if (mediaItem.p.drmConfiguration != null
            && (drmSessionManager == null || drmSessionManager == DrmSessionManager.DRM_UNSUPPORTED)) {
            return new IOException("No DRM session manager for " + mediaItem.p.drmConfiguration.scheme);
        }
        return null;
    }

    /** Whether content at the URI could be opened: a known scheme, and for a file, one that exists. */
    static IOException checkUri(Uri uri) {
        if (uri == null || uri.toString().isEmpty()) {
            return new FileNotFoundException("Empty URI");
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();
            if (path == null || path.isEmpty() || !new File(path).isFile()) {
                return new FileNotFoundException(uri.toString());
            }
            return null;
        }
        List<String> known = Arrays.asList("http", "https", "content", "asset", "android.resource", "rawresource",
                                           "data", "rtmp", "rtsp", "udp");
        if (!known.contains(scheme.toLowerCase(Locale.ROOT))) {
            return new IOException("Unsupported URI scheme: " + scheme);
        }
        return null;
    }
}
