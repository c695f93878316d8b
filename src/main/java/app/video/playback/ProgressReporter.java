package app.video.playback;

import com.prinorix.entity.Video;

/** Reports the item's progress and watched time to the service on every tick while it plays. */
public final class ProgressReporter implements ProgressTimer.Callback {
    public final VideoPlaybackController controller;

    public ProgressReporter(VideoPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onTick(Video video, long positionMs, int ticks) {
        controller.updateWatchedTime();
        controller.playStartMillis = System.currentTimeMillis();
        controller.reportProgress((int) (positionMs / 1000L), controller.watchedSeconds, false);
    }
}
