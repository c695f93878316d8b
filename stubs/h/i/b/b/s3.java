package h.i.b.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's Timeline (ExoPlayer 2, shrunk name): one window per media source
 * the player holds. {@code q} isEmpty, {@code p} getWindowCount, {@code n} getWindow.
 */
public final class s3 {
    public static final s3 EMPTY = new s3(Collections.<c>emptyList());

    /**
     * Window: one item's place in the timeline. {@code v} isSeekable, {@code w} isDynamic (a live
     * window that still grows).
     */
    public static final class c {
        public r2 mediaItem;
        public boolean v;
        public boolean w;
        /** The window's duration in milliseconds, or -9223372036854775807 when unknown. */
        public long durationMs = -9223372036854775807L;
        public long defaultPositionMs;

        public c() {
        }

        c set(c from) {
            mediaItem = from.mediaItem;
            v = from.v;
            w = from.w;
            durationMs = from.durationMs;
            defaultPositionMs = from.defaultPositionMs;
            return this;
        }
    }

    private final List<c> windows;

    public s3(List<c> windows) {
        List<c> copy = new ArrayList<>();
        for (c window : windows) {
            copy.add(new c().set(window));
        }
        this.windows = Collections.unmodifiableList(copy);
    }

    /** isEmpty. */
    public boolean q() {
        return windows.isEmpty();
    }

    /** getWindowCount. */
    public int p() {
        return windows.size();
    }

    /** getWindow: fills the given window with window {@code index} and returns it. */
    public c n(int index, c window) {
        return window.set(windows.get(index));
    }
}
