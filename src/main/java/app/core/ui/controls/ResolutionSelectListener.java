package app.core.ui.controls;

import app.core.common.MenuOption;

/** Caps the picture at the resolution picked, and keeps the choice. */
public final class ResolutionSelectListener implements MenuOption.Listener {
    public final PlaybackControlView controls;

    public ResolutionSelectListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    @Override
    public void onSelected(MenuOption option) {
        if (!"cancel".equals(option.value)) {
            controls.applyMaxResolution(option.value, true);
        }
    }
}
