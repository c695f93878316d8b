package app.video;

import com.prinorix.video.PlayerView;

import app.tv.section.BasePlayerFragment;
import app.video.playback.PlaybackServiceHost;

/**
 * A player a screen holds: its view and its host. Play and pause act as the view's own play and
 * pause buttons do.
 */
public class PlayerHolder implements BasePlayerFragment.PlayerHandle {
    public PlayerView playerView;
    public PlaybackServiceHost host;

    public PlayerHolder(PlayerView playerView, PlaybackServiceHost host) {
        this.playerView = playerView;
        this.host = host;
    }

    public void play() {
        playerView.controls.onPlayAction();
    }

    public void pause() {
        playerView.controls.onPauseAction();
    }
}
