package h.i.b.b.a4;

/**
 * Stand-in for the video player's AnalyticsListener (ExoPlayer 2, shrunk name): the type of an
 * analytics listener the files keep. The stand-in player sends it nothing.
 */
public interface u_2 {
}
