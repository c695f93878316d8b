package app.cues.session;

import app.data.PollSubmitter;
import app.video.playback.OperationType;
import com.prinorix.entity.Video;

/** One thing the player plays (the video or an ad), active while a screen shows it. */
public abstract class Session {
    public final Video video;
    public final PollSubmitter pollSubmitter;
    public boolean active;

    protected Session(Video video, PollSubmitter pollSubmitter) {
        this.video = video;
        this.pollSubmitter = pollSubmitter;
    }

    public Video getVideo() {
        return video;
    }

    public PollSubmitter getPollSubmitter() {
        return pollSubmitter;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public abstract OperationType getType();
}
