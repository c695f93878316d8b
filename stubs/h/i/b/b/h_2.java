package h.i.b.b;

import com.google.common.base.Supplier;

import h.i.b.b.j4.u_2;

/**
 * Stand-in for the video player builder's bandwidth-meter supplier (ExoPlayer 2, shrunk name):
 * always gives the meter it was made with.
 */
public final class h_2 implements Supplier<u_2> {
    private final u_2 meter;

    public h_2(u_2 meter) {
        this.meter = meter;
    }

    @Override
    public u_2 get() {
        return meter;
    }
}
