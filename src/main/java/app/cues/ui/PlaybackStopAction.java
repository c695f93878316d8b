package app.cues.ui;

import app.cues.session.PlaybackSession;

import java8.util.function.Consumer;

/** Run when the cue screen pauses: the session it showed is no longer in front. */
public final class PlaybackStopAction implements Consumer {

    public final CueFragment fragment;

    public PlaybackStopAction(CueFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final void accept(Object object) {
        ((PlaybackSession) object).deactivate();
        // The service bound in onResume is let go here, so each resume binds once.
        if (fragment.q0() != null) {
            fragment.q0().unbindService(fragment.serviceConnection);
        }
    }
}
