package app.core.ui.controls;

/** Once the controls have their new width laid out, brings every control up to date. */
public final class SizeChangeRunnable implements Runnable {
    public final PlaybackControlView controls;
    public final int width;

    public SizeChangeRunnable(PlaybackControlView controls, int width) {
        this.controls = controls;
        this.width = width;
    }

    @Override
    public void run() {
        controls.updateAll();
    }
}
