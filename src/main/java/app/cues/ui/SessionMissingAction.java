package app.cues.ui;

import u.a.a;

/** Stopping playback with no session held: the cue screen just goes. */
public final class SessionMissingAction implements Runnable {

    public final CueFragment fragment;

    public SessionMissingAction(CueFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final void run() {
        a.d.l("No playback session to stop");
        fragment.finishActivity();
    }
}
