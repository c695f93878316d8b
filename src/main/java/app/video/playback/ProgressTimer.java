package app.video.playback;

import android.os.Handler;

import com.prinorix.entity.Video;

import java.util.Timer;

import h.i.b.b.o3;

/** Ticks while an item plays; each tick reaches the callback on the handler's thread. */
public class ProgressTimer {
    public final o3 player;
    public final Handler handler;
    public final Callback callback;
    public int ticks;
    public Video video;
    public Timer timer;

    public ProgressTimer(o3 player, Handler handler, Callback callback) {
        this.player = player;
        this.handler = handler;
        this.callback = callback;
    }

    /** Cancels the ticks; {@code report} sends one last tick first. */
    public void stop(boolean report) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (report) {
            tick();
        }
    }

    public void tick() {
        ticks++;
        callback.onTick(video, player.getCurrentPosition(), ticks);
    }

    public interface Callback {
        void onTick(Video video, long positionMs, int ticks);
    }
}
