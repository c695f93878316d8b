package h.i.b.b.j4;

/**
 * Stand-in for the video player's DataSource (ExoPlayer 2, shrunk name): where a source would read
 * its bytes from. The stand-in player reads nothing, so a data source is only handed along.
 */
public interface q_2 {

    /** DataSource.Factory: {@code a} makes a data source. */
    interface a {
        q_2 a();
    }
}
