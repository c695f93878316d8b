/*
 * Passes the value of a picked audio menu option to the playback controller as the track to
 * select.
 */
package app.core.ui.controls;

import app.core.common.MenuOption;
import app.video.playback.VideoPlaybackController;

/** Plays the audio language picked. */
public final class AudioTrackSelectListener implements MenuOption.Listener {
    public final PlaybackControlView controls;

    public AudioTrackSelectListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    /**
     * The cast needs the controls' controlsListener to be a VideoPlaybackController, or it throws.
     */
    @Override
    public void onSelected(MenuOption option) {
        ((VideoPlaybackController) controls.controlsListener).selectAudioTrack(option.value);
    }
}
