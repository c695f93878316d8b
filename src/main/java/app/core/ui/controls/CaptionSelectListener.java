/*
 * Turns a picked caption option into a subtitle choice on the playback controller.
 */
package app.core.ui.controls;

import app.core.common.MenuOption;
import app.video.playback.VideoPlaybackController;

/** Shows the captions picked, or none for "disable". */
public final class CaptionSelectListener implements MenuOption.Listener {
    public final PlaybackControlView controls;

    public CaptionSelectListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    /**
     * The value "disable" becomes null and any other value is passed unchanged. The cast needs
     * controlsListener to be a VideoPlaybackController.
     */
    @Override
    public void onSelected(MenuOption option) {
        ((VideoPlaybackController) controls.controlsListener)
                .selectSubtitle("disable".equals(option.value) ? null : option.value, false);
    }
}
