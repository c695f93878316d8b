package app.video.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prinorix.entity.Video;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;

import java.util.ArrayList;
import java.util.List;

import app.core.settings.CueTracker;
import app.core.state.ContentQueue;
import app.core.video.playback.ads.AdProgressTracker;
import app.core.video.playback.ads.PositionFeed;
import app.navigation.LinkOpener;
import l.a.s_2;

/**
 * Hosts one player for a screen: builds its controller over the screen's player view, plays the
 * items the screen gives it (with their neighbours in the screen's list) and tells the screen.
 */
public class PlaybackServiceHost implements VideoPlaybackController.PlaybackHost, VideoPlaybackController.Callback {
    public final VideoPlaybackController controller;
    public final PlayerView playerView;
    public final ServiceHolder serviceHolder = new ServiceHolder();
    /** The screen holding the player window (zoom, minimize), when there is one. */
    public s_2<PlayerWindowHost> hostWindow = (s_2<PlayerWindowHost>) s_2.b;
    public Listener listener;
    /** The items the screen listed, in order. */
    public final List<Video> items = new ArrayList<>();
    public boolean adsMode;
    public boolean videoActive;
    public final AdProgressTracker adProgressTracker = new AdProgressTracker();
    public final PositionFeed positionUpdates = new PositionFeed();

    public PlaybackServiceHost(Context context, PlayerView playerView, CueTracker cues, boolean noAutoPlay) {
        this.playerView = playerView;
        controller = new VideoPlaybackController(context, noAutoPlay, this, cues);
        controller.windowCallback = this;
        controller.playerView = playerView;
        playerView.setPlayerTimelineListener(controller);
        playerView.controls.setControlsListener(controller);
        PlaybackServiceImpl.bind(context, serviceHolder);
    }

    /** Plays the item; the ones around it in the screen's list are its previous and next. */
    public void play(Video video) {
        int at = items.indexOf(video);
        ContentQueue.Neighbors neighbors = new ContentQueue.Neighbors();
        neighbors.previous = at > 0 ? items.get(at - 1) : null;
        neighbors.next = at >= 0 && at + 1 < items.size() ? items.get(at + 1) : null;
        controller.playlist.neighbors = neighbors;
        videoActive = true;
        // resumes where the item was left (the controller takes it while the player holds an item)
        controller.savedPosition = video.getLastWatchedMillis();
        controller.setCurrentVideo(video);
        controller.openVideo();
        if (listener != null) {
            listener.onVideoChanged(video);
        }
    }

    public void onNextContent(Video video) {
        play(video);
    }

    public boolean playNextIfAvailable() {
        Video next = (Video) s_2.h(controller.playlist.getNeighbors()).f(NextVideoMapper.INSTANCE).j(null);
        if (next == null) {
            return false;
        }
        play(next);
        return true;
    }

    public void onPlayingChanged(boolean playing) {
        if (listener != null) {
            listener.onVideoStateChanged(playing);
        }
    }

    public void onPlay() {
        videoActive = true;
    }

    /** Nothing more to play: the screen closes. */
    public void finish() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void onHome() {
        finish();
        LinkOpener.openSection("home");
    }

    /** Stops the player for good. */
    public void release() {
        controller.pause();
        controller.onVideoClosed(false);
        playerView.stopPlayback();
        controller.player.release();
        playerView.getContext().unbindService(serviceHolder);
    }

    /** The playback service while it is bound, else null. */
    public static final class ServiceHolder implements ServiceConnection {
        public Object service;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((PlaybackServiceImpl.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    }

    /** The playback service (it keeps audio going in the background). */
    public interface PlaybackService {
    }

    /** The screen of the player. */
    public interface Listener {
        void onVideoChanged(Video video);

        void onVideoStateChanged(boolean playing);

        void onFinished();
    }
}
