package app.cues.session;

import app.data.PollSubmitter;
import app.main.model.SessionItem;
import app.main.ui.playback.CueSource;
import app.main.ui.playback.CueState;
import app.main.ui.playback.SessionSource;
import app.playback.ui.cuecontrol.CueQueue;
import app.video.playback.OperationType;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import h.i.b.b.o3;

/** The main video's session: its player and the cues shown over it. */
public class PlaybackSession extends Session implements CueState, CueSource, SessionSource {
    public final o3 player;
    public final CueQueue queue;

    public PlaybackSession(Video video, PollSubmitter pollSubmitter, o3 player, CueQueue queue) {
        super(video, pollSubmitter);
        this.player = player;
        this.queue = queue;
    }

    @Override
    public Cue getCue() {
        return queue.current;
    }

    /** What it plays: after a purchase it starts again, now with what was bought. */
    @Override
    public SessionItem getSessionItem() {
        return this::start;
    }

    public void start() {
        player.z(true);
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public boolean isPlaying() {
        return player.m();
    }

    @Override
    public void pause() {
        player.z(false);
    }

    @Override
    public OperationType getType() {
        return OperationType.VIDEO;
    }
}
