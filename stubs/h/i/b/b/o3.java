package h.i.b.b;

import com.google.android.exoplayer2.util.ConditionVariable;

/**
 * Stand-in for the video player's SimpleExoPlayer (ExoPlayer 2, shrunk name): the handle the files
 * hold. Every call hands on to the working player {@code b} ({@link i2}) once the constructor has
 * finished ({@code c}, the gate the files also wait on). Names as the files call them: {@code f}
 * getPlaybackState, {@code d} prepare, {@code i} seekTo(item, position), {@code g0} refresh (reload
 * the current item at its position, or prepare again after an error).
 */
public class o3 extends y1 implements h2 {
    /** Opened when the constructor has finished. */
    public final ConditionVariable c = new ConditionVariable();
    /** The working player. */
    public final i2 b;

    public o3(h2.b builder) {
        try {
            this.b = new i2(builder, this);
        } finally {
            c.open();
        }
    }

    public int f() {
        c.a();
        return b.f();
    }

    public void d() {
        c.a();
        b.d();
    }

    public void g0() {
        c.a();
        b.refresh();
    }

    public void stop() {
        c.a();
        b.stop();
    }

    public void release() {
        c.a();
        b.release();
    }

    public void addListener(b3.d listener) {
        c.a();
        b.addListener(listener);
    }

    public void removeListener(b3.d listener) {
        c.a();
        b.removeListener(listener);
    }

    public int getRendererCount() {
        c.a();
        return b.getRendererCount();
    }

    public int getRendererType(int index) {
        c.a();
        return b.getRendererType(index);
    }

    @Override
    public s3 O() {
        c.a();
        return b.O();
    }

    @Override
    public boolean m() {
        c.a();
        return b.m();
    }

    @Override
    public void z(boolean playWhenReady) {
        c.a();
        b.z(playWhenReady);
    }

    @Override
    public long D() {
        c.a();
        return b.D();
    }

    @Override
    public long getCurrentPosition() {
        c.a();
        return b.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        c.a();
        return b.getDuration();
    }

    @Override
    public int J() {
        c.a();
        return b.J();
    }

    @Override
    public void i(int mediaItemIndex, long positionMs) {
        c.a();
        b.i(mediaItemIndex, positionMs);
    }
}
