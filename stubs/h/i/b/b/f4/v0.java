package h.i.b.b.f4;

import h.i.b.b.m2;

import java.util.Arrays;

/**
 * Stand-in for the video player's TrackGroup (ExoPlayer 2, shrunk name): tracks of one kind that
 * carry the same content (e.g. one video in several sizes). {@code r} holds the formats.
 */
public final class v0 {
    public final m2[] r;
    public final int length;

    public v0(m2... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException("A track group needs a format");
        }
        this.r = formats;
        this.length = formats.length;
    }

    /** The track type of the group: that of its first format. */
    public int getType() {
        return r[0].getTrackType();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof v0 && Arrays.equals(r, ((v0) other).r);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(r);
    }
}
