package app.core.ui.controls;

import com.prinorix.entity.assets.AssetsOptions;

/** Hands an asset option picked in the strip to the controls' listener. */
public final class AssetsAdapterListener {
    public final PlaybackControlView controls;

    public AssetsAdapterListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    public void onSelected(AssetsOptions option) {
        if (controls.assetsOptionsListener != null) {
            controls.assetsOptionsListener.onAssetsOptionSelected(option);
        }
        controls.resetHideTimer();
    }
}
