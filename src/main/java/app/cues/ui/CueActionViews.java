package app.cues.ui;

import android.widget.TextView;

/** The action button of an ad cue, labelled by the ad link's scheme. */
public class CueActionViews {
    public final TextView actionButton;

    public CueActionViews(TextView actionButton) {
        this.actionButton = actionButton;
    }
}
