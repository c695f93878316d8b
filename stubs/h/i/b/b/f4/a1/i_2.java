package h.i.b.b.f4.a1;

import h.i.b.b.j4.q_2;

/**
 * Stand-in for the video player's DefaultDashChunkSource (ExoPlayer 2, shrunk name); only its
 * Factory {@code a} is used, which keeps the data source factory for DASH segments.
 */
public final class i_2 {
    private i_2() {
    }

    /** DefaultDashChunkSource.Factory. */
    public static final class a {
        public final q_2.a dataSourceFactory;

        public a(q_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
