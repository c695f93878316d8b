package h.i.b.b;

import android.content.Context;

import com.google.common.base.Supplier;

import h.i.b.b.h4.w;
import h.i.b.b.j4.u_2;

/**
 * Stand-in for the video player's ExoPlayer interface and its Builder {@code b} (ExoPlayer 2,
 * shrunk names). The builder keeps the suppliers the files set: {@code e} the track selector,
 * {@code g} the bandwidth meter; {@code t} is set once the player is built. The interface adds the
 * listener, stop and release calls of the player.
 */
public interface h2 extends b3 {

    void addListener(b3.d listener);

    void removeListener(b3.d listener);

    /** Stops playback: back to idle, the items and position kept. */
    void stop();

    /** Stops for good and forgets the listeners. */
    void release();

    /** ExoPlayer.Builder. */
    final class b {
        public final Context a;
        /** Supplies the track selector; a default one unless set. */
        public Supplier<w> e;
        /** Supplies the bandwidth meter; a default one unless set. */
        public Supplier<u_2> g;
        /** Set once a player is built from this builder. */
        public boolean t;

        public b(Context context) {
            this.a = context;
            final Context appContext = context;
            this.e = new Supplier<w>() {
                @Override
                public w get() {
                    return new h.i.b.b.h4.r_2(appContext, new h.i.b.b.h4.p_2.b());
                }
            };
            this.g = new Supplier<u_2>() {
                @Override
                public u_2 get() {
                    return new u_2();
                }
            };
        }
    }
}
