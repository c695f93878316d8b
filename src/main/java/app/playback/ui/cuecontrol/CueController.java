package app.playback.ui.cuecontrol;

/** Steps through the cue shown over the player (0 first step); closing finishes the cue. */
public class CueController {
    public final CueQueue queue;
    public int step;

    public CueController(CueQueue queue) {
        this.queue = queue;
    }

    public void close() {
        queue.finish();
    }

    public void reset() {
        step = 0;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
