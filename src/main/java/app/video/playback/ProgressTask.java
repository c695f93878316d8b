package app.video.playback;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs on the timer's thread every interval and hands the tick to the main thread. */
public class ProgressTask extends TimerTask {
    public final ProgressTimer progressTimer;
    public final AtomicInteger intervalSeconds;

    public ProgressTask(ProgressTimer progressTimer, AtomicInteger intervalSeconds) {
        this.progressTimer = progressTimer;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public void run() {
        progressTimer.handler.post(progressTimer::tick);
    }
}
