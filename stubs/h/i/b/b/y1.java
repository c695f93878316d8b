package h.i.b.b;

/**
 * Stand-in for the video player's BasePlayer (ExoPlayer 2, shrunk name): the seek helpers that
 * every player shares, built on {@link #i} (seek to an item and position). {@code J} is
 * getCurrentMediaItemIndex, {@code t} seekToDefaultPosition.
 */
public abstract class y1 implements b3 {
    /** The "unset" time, as the files write it. */
    public static final long TIME_UNSET = -9223372036854775807L;

    /** getCurrentMediaItemIndex. */
    public abstract int J();

    /** seekTo(mediaItemIndex, positionMs); TIME_UNSET seeks to the item's default position. */
    public abstract void i(int mediaItemIndex, long positionMs);

    /** seekToDefaultPosition of the current item (the "live" action). */
    public final void t() {
        a0(J());
    }

    /** seekToDefaultPosition(mediaItemIndex). */
    public final void a0(int mediaItemIndex) {
        i(mediaItemIndex, TIME_UNSET);
    }

    /** seekTo(positionMs) in the current item; {@code command} is the player command it stands for. */
    public final void Z(long positionMs, int command) {
        i(J(), positionMs);
    }
}
