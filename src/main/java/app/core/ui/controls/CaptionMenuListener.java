/*
 * Routes the caption menu: the option's value picks which dialog the controls open.
 */
package app.core.ui.controls;

import app.core.common.MenuOption;

/** Opens the captions or the audio chooser. */
public final class CaptionMenuListener implements MenuOption.Listener {
    public final PlaybackControlView controls;

    public CaptionMenuListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    @Override
    public void onSelected(MenuOption option) {
        // The comparison starts from the constant, so a null value matches neither branch, and any
        // other value opens nothing.
        if ("captions".equals(option.value)) {
            controls.showCaptionDialog();
        } else if ("audio".equals(option.value)) {
            controls.showAudioTrackDialog();
        }
    }
}
