package app.cues.ui;

import java8.util.function.Consumer;

/** The session is ready: the poll is shown from the session's cue. */
public final class ContentRefresher implements Consumer {

    public final PollFragment fragment;

    public ContentRefresher(PollFragment pollFragment) {
        fragment = pollFragment;
    }

    @Override
    public final void accept(Object session) {
        fragment.bindCueContent();
    }
}
