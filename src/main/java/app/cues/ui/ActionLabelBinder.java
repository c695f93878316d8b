/*
 * Sets the action button's label from the scheme of the Uri it receives: "show" gets the watch-now
 * text, "game" the play-now text, and any other scheme the learn-more text, with the button made
 * visible in every branch.
 */
package app.cues.ui;

import android.net.Uri;
import android.view.View;

import com.toongoggles.a.R;

import java.util.Objects;

import java8.util.function.Consumer;

public final class ActionLabelBinder implements Consumer {
    public final CueActionViews owner;

    @Override
    public final void accept(Object obj) {
        CueActionViews cueActionViews = this.owner;
        Uri uri = (Uri) obj;
        Objects.requireNonNull(cueActionViews);
        // getScheme() can return null, and "show".equals(null) is false, so a Uri without a scheme
        // falls through to the learn-more label.
        if ("show".equals(uri.getScheme())) {
            cueActionViews.actionButton.setVisibility(View.VISIBLE);
            cueActionViews.actionButton.setText(R.string.watch_now);
        } else if ("game".equals(uri.getScheme())) {
            cueActionViews.actionButton.setVisibility(View.VISIBLE);
            cueActionViews.actionButton.setText(R.string.play_now);
        } else {
            cueActionViews.actionButton.setVisibility(View.VISIBLE);
            cueActionViews.actionButton.setText(R.string.learn_more);
        }
    }

    public ActionLabelBinder(CueActionViews cueActionViews) {
        this.owner = cueActionViews;
    }
}
