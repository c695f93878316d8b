package app.cues.ui;

import timber.log.Timber;

/** Stopping playback with no session held: the cue screen just goes. */
public final class SessionMissingAction implements Runnable {

    public final CueFragment fragment;

    public SessionMissingAction(CueFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final void run() {
        Timber.w("No playback session to stop");
        fragment.finishActivity();
    }
}
