package app.playback.util;

import com.prinorix.entity.Video;

import app.video.playback.PlaybackServiceHost;

/**
 * The player host's news for a player screen: the item changed, it plays or stops, nothing is left
 * to play, and, the first time an item plays, that it is ready.
 */
public final class PlayerEvents implements PlaybackServiceHost.Listener {
    public final Listener listener;
    /** The current item has played once. */
    public boolean ready;

    public PlayerEvents(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoChanged(Video video) {
        ready = false;
        listener.onVideoChanged(video);
    }

    @Override
    public void onVideoStateChanged(boolean playing) {
        if (playing && !ready) {
            ready = true;
            listener.onVideoReady();
        }
        listener.onVideoStateChanged(playing);
    }

    @Override
    public void onFinished() {
        listener.onFinished();
    }

    /** A player screen. */
    public interface Listener extends PlaybackServiceHost.Listener {
        void onVideoReady();
    }
}
