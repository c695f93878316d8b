package app.video.playback;

import com.google.android.exoplayer2.PlaybackException;

/** What the controls tell the controller of the player. */
public interface PlaybackListener {
    void onActionPause();

    void onActionPlay();

    void onActionVideoReady();

    void onActionVideoComplete();

    void onActionError(PlaybackException error);
}
