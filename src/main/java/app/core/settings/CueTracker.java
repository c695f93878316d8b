package app.core.settings;

import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;
import l.a.j0.b2;

/** The mid-roll cues of the item playing: playback stops once at each cue's time. */
public class CueTracker {
    public final List<Cue> cues = new ArrayList<>();
    /** The next cue to stop at. */
    public int next;

    public CueTracker(List<Cue> cues) {
        this.cues.addAll(cues);
    }

    public b2<Cue> getCues() {
        return new b2<>(StreamSupport.stream(cues));
    }

    /** The next item played: its mid-roll cues, from the first (the position comes off the main thread). */
    public synchronized void load(Video video) {
        cues.clear();
        cues.addAll(video.getCues().getMidRoll());
        next = 0;
    }

    /** True when the position (ms) has reached the next cue; that cue then counts as passed. */
    public synchronized boolean shouldPauseAt(long positionMs) {
        if (next < cues.size() && positionMs >= cues.get(next).getTime() * 1000L) {
            next++;
            return true;
        }
        return false;
    }

    public void reset() {
        next = 0;
    }
}
