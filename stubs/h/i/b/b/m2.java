package h.i.b.b;

/**
 * Stand-in for the video player's Format (ExoPlayer 2, shrunk name): what one track holds.
 * {@code q} is the language (null when unknown), the field the files read.
 */
public final class m2 {
    public static final int NO_VALUE = -1;
    /** Selection flags. */
    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_FORCED = 2;

    public final String id;
    /** The MIME type of the samples, e.g. "video/avc", "audio/mp4a-latm", "application/x-subrip". */
    public final String sampleMimeType;
    /** The language, e.g. "en"; null when unknown. */
    public final String q;
    public final int selectionFlags;
    public final int width;
    public final int height;

    public m2(String id, String sampleMimeType, String language, int selectionFlags, int width, int height) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.q = language;
        this.selectionFlags = selectionFlags;
        this.width = width;
        this.height = height;
    }

    /** A video format of the given size. */
    public static m2 video(String id, String sampleMimeType, int width, int height) {
        return new m2(id, sampleMimeType, null, 0, width, height);
    }

    /** An audio format in the given language (null when unknown). */
    public static m2 audio(String id, String sampleMimeType, String language) {
        return new m2(id, sampleMimeType, language, 0, NO_VALUE, NO_VALUE);
    }

    /** A text (caption) format in the given language. */
    public static m2 text(String id, String sampleMimeType, String language, int selectionFlags) {
        return new m2(id, sampleMimeType, language, selectionFlags, NO_VALUE, NO_VALUE);
    }

    /** The track type of this format: 2 video, 1 audio, 3 text, 5 metadata, -1 unknown. */
    public int getTrackType() {
        String mime = sampleMimeType;
        if (mime == null) {
            return -1;
        }
        if (mime.startsWith("video/")) {
            return 2;
        }
        if (mime.startsWith("audio/")) {
            return 1;
        }
        if (mime.startsWith("text/") || mime.equals("application/x-subrip") || mime.equals("application/ttml+xml")
            || mime.equals("application/cea-608") || mime.equals("application/cea-708")
            || mime.equals("application/x-mp4-vtt")) {
            return 3;
        }
        if (mime.equals("application/id3") || mime.equals("application/x-emsg") || mime.equals("application/x-scte35")) {
            return 5;
        }
        return -1;
    }

    /** Whether the stand-in's renderers take this format (known codecs only). */
    public boolean isSupported() {
        String mime = sampleMimeType;
        switch (getTrackType()) {
            case 2:
                return mime.equals("video/avc") || mime.equals("video/hevc") || mime.equals("video/mp4v-es")
                       || mime.equals("video/x-vnd.on2.vp8") || mime.equals("video/x-vnd.on2.vp9")
                       || mime.equals("video/av01");
            case 1:
                return mime.equals("audio/mp4a-latm") || mime.equals("audio/mpeg") || mime.equals("audio/ac3")
                       || mime.equals("audio/eac3") || mime.equals("audio/opus") || mime.equals("audio/vorbis")
                       || mime.equals("audio/raw");
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof m2)) {
            return false;
        }
        m2 o = (m2) other;
        return java.util.Objects.equals(id, o.id) && java.util.Objects.equals(sampleMimeType, o.sampleMimeType)
               && java.util.Objects.equals(q, o.q) && selectionFlags == o.selectionFlags && width == o.width
               && height == o.height;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, sampleMimeType, q, selectionFlags, width, height);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + q + ")";
    }
}
