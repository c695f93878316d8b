package app.cues.ui;

import l.a.i0.d;

/** The session is ready: the poll is shown from the session's cue. */
public final class ContentRefresher implements d {

    public final PollFragment fragment;

    public ContentRefresher(PollFragment pollFragment) {
        fragment = pollFragment;
    }

    @Override
    public final void accept(Object session) {
        fragment.bindCueContent();
    }
}
