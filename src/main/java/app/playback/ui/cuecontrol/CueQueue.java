package app.playback.ui.cuecontrol;

import app.playback.data.Resettable;
import com.prinorix.entity.cues.Cue;
import java.util.ArrayList;
import java.util.List;

/** A video's cues in order; the player moves on to the next one, the cue screen finishes it. */
public class CueQueue implements Resettable {
    public final List<Cue> cues = new ArrayList<>();
    public Cue current;
    public int next;

    /** Shows the next cue, if any is left. */
    public Cue advance() {
        current = next < cues.size() ? cues.get(next++) : null;
        return current;
    }

    public void finish() {
        current = null;
    }

    public void clear() {
        cues.clear();
        reset();
    }

    @Override
    public void reset() {
        current = null;
        next = 0;
    }
}
