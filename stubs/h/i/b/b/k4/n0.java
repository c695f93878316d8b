package h.i.b.b.k4;

import android.net.Uri;
import android.os.Build;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Stand-in for the video player's Util (ExoPlayer 2, shrunk name): {@code a_4} the SDK level,
 * {@code M} the kind of stream a URI names, {@code i} a value kept within bounds.
 */
public final class n0 {
    /** SDK_INT. */
    public static final int a_4 = Build.VERSION.SDK_INT;

    public static final int CONTENT_TYPE_DASH = 0;
    public static final int CONTENT_TYPE_SS = 1;
    public static final int CONTENT_TYPE_HLS = 2;
    public static final int CONTENT_TYPE_RTSP = 3;
    public static final int CONTENT_TYPE_OTHER = 4;

    private static final Pattern ISM_PATH = Pattern.compile("(?:.*\\.)?isml?(?:/(?:manifest(?:\\(.+\\))?)?)?");

    private n0() {
    }

    /**
     * inferContentType: 0 DASH (.mpd), 1 SmoothStreaming (.ism, .isml, .ism/Manifest), 2 HLS (.m3u8),
     * 3 RTSP (rtsp: URIs), 4 anything else (a plain file).
     */
    public static int M(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) {
            return CONTENT_TYPE_RTSP;
        }
        String path = uri.getPath();
        if (path == null) {
            return CONTENT_TYPE_OTHER;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".mpd")) {
            return CONTENT_TYPE_DASH;
        }
        if (lower.endsWith(".m3u8")) {
            return CONTENT_TYPE_HLS;
        }
        if (ISM_PATH.matcher(lower).matches()) {
            return CONTENT_TYPE_SS;
        }
        return CONTENT_TYPE_OTHER;
    }

    /** constrainValue: {@code value} kept within [min, max]. */
    public static float i(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
