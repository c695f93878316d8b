/*
 * Seeks the controls' player forward or back by the controls' step sizes, with the direction set
 * by the forward flag.
 */
package app.core.ui.controls;

import android.view.View;

/** Steps the playing item 15 seconds on or back. */
public final class SeekClickListener implements View.OnClickListener {
    public final PlaybackControlView controls;
    public final boolean forward;

    public SeekClickListener(PlaybackControlView controls, boolean forward) {
        this.controls = controls;
        this.forward = forward;
    }

    @Override
    public void onClick(View view) {
        if (controls.player != null) {
            long position = controls.player.getCurrentPosition();
            // Only the rewind target is clamped at zero: at 4000 ms with a 15000 ms step it seeks
            // to 0.
            controls.seekTo(forward ? position + controls.fastForwardIncrementMs
                    : Math.max(0L, position - controls.rewindDecrementMs));
        }
        controls.resetHideTimer();
    }
}
