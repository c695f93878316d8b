package app.video.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ad.AdStatic;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;

import java.util.ArrayList;
import java.util.List;

import app.core.settings.CueTracker;
import app.core.state.ContentQueue;
import app.core.video.playback.ads.AdProgressTracker;
import app.core.video.playback.ads.PositionFeed;
import app.cues.session.AdSession;
import app.cues.session.PlaybackSession;
import app.cues.session.Session;
import app.cues.ui.AdFragment;
import app.cues.ui.PollFragment;
import app.data.PollSubmitter;
import app.main.ui.cues.ProductOfferingFragment;
import app.navigation.LinkOpener;
import app.playback.ui.cuecontrol.CueQueue;
import app.sessions.SessionHolder;
import l.a.s_2;

/**
 * Hosts one player for a screen: builds its controller over the screen's player view, plays the
 * items the screen gives it (with their neighbours in the screen's list) and tells the screen.
 */
public class PlaybackServiceHost implements VideoPlaybackController.PlaybackHost, VideoPlaybackController.Callback,
        AdFragment.AdListener {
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
    /** The screen whose child fragments show the cues over the player, when there is one. */
    public Fragment cueScreen;
    /** The item playing: its player and its cues, the session its cue screens read. */
    public PlaybackSession session;

    public PlaybackServiceHost(Context context, PlayerView playerView, CueTracker cueTracker, boolean noAutoPlay) {
        this.playerView = playerView;
        controller = new VideoPlaybackController(context, noAutoPlay, this, cueTracker);
        controller.windowCallback = this;
        controller.playerView = playerView;
        playerView.setPlayerTimelineListener(controller);
        playerView.controls.setControlsListener(controller);
        // the cues' screens go in the player's view
        playerView.setId(View.generateViewId());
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
        CueQueue queue = new CueQueue();
        queue.cues.addAll(controller.cueTracker.cues);
        session = new PlaybackSession(video, new PollSubmitter(), controller.player, queue);
        // next, previous and jump let the position feed go: each item played takes it again
        playerView.setPlayerTimelineListener(controller);
        // resumes where the item was left (the controller takes it while the player holds an item)
        controller.savedPosition = video.getLastWatchedMillis();
        controller.setCurrentVideo(video);
        controller.openVideo();
        if (listener != null) {
            listener.onVideoChanged(video);
        }
    }

    /**
     * Playback reached the item's next cue: its session is made the current one (an ad gets one of
     * its own, numbered among the item's ads) and the screen of the cue's type shows over the player.
     */
    public void onCueReached() {
        Cue cue = session.queue.advance();
        if (cue == null || cueScreen == null || !cueScreen.isAdded()) {
            return;
        }
        Session current = session;
        Fragment screen;
        if ("ad".equals(cue.getCueType())) {
            List<Cue> ads = new ArrayList<>();
            for (Cue each : session.queue.cues) {
                if ("ad".equals(each.getCueType())) {
                    ads.add(each);
                }
            }
            AdStatic ad = (AdStatic) cue.getPackages().get(0);
            PollSubmitter submitter = new PollSubmitter();
            submitter.vast = ad.getVast();
            submitter.clickable = true;
            int position = ads.indexOf(cue) + 1;
            current = new AdSession(session.video, submitter, ad.getFirstPackage().getClickUrl(), position, ads.size());
            AdFragment adScreen = AdFragment.newInstance(session.video, true, cue, "player", false, 16f / 9f, position, ads.size());
            adScreen.listener = this;
            screen = adScreen;
        } else if ("poll".equals(cue.getCueType())) {
            screen = new PollFragment();
        } else if ("product_offering".equals(cue.getCueType())) {
            screen = new ProductOfferingFragment();
        } else {
            return;
        }
        App.instance.appContext.getSessions().add(new SessionHolder(cue.getId(), current));
        cueScreen.getChildFragmentManager().beginTransaction().replace(playerView.getId(), screen, "cue").commit();
    }

    /** The ad over the player is over or asks to close: it goes and the item plays on. */
    @Override
    public void finishMessage() {
        if (cueScreen == null || !cueScreen.isAdded()) {
            return;
        }
        Fragment screen = cueScreen.getChildFragmentManager().findFragmentByTag("cue");
        if (screen != null) {
            cueScreen.getChildFragmentManager().beginTransaction().remove(screen).commit();
        }
        session.queue.finish();
        App.instance.appContext.getSessions().add(new SessionHolder(session.video.getPrimaryId(), session));
        session.start();
    }

    @Override
    public void onDismissRequest() {
        finishMessage();
    }

    /** The ad's button opened the cue's link. */
    @Override
    public void onUrlOpened(String url) {
        finishMessage();
        LinkOpener.openLink(url);
    }

    /** An item played after the first: the cues are its own. */
    public void onNextContent(Video video) {
        controller.cueTracker.load(video);
        play(video);
    }

    public boolean playNextIfAvailable() {
        Video next = (Video) s_2.h(controller.playlist.getNeighbors()).f(NextVideoMapper.INSTANCE).j(null);
        if (next == null) {
            return false;
        }
        onNextContent(next);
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
