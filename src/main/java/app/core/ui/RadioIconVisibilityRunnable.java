/*
 * A Runnable that carries the wanted visibility, so the change can be posted and run later; it
 * looks the button up by id on each run.
 */
package app.core.ui;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;
import com.toongoggles.a.R;

/** Shows or hides the main screen's global radio button. */
public final class RadioIconVisibilityRunnable implements Runnable {
    public final CODESMainActivity activity;
    public final boolean visible;

    public RadioIconVisibilityRunnable(CODESMainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        View icon = activity.findViewById(R.id.global_radio_icon);
        // A layout without the button leaves this a no-op.
        if (icon != null) {
            // GONE rather than INVISIBLE, so a hidden button also gives up its space.
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
