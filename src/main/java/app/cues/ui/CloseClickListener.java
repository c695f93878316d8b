package app.cues.ui;

import android.view.View;

/** The cue's close button: the cue is cancelled and the main video goes on. */
public final class CloseClickListener implements View.OnClickListener {

    public final CueFragment fragment;

    public CloseClickListener(CueFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onCancelled();
    }
}
