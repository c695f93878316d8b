package app.main.ui.playback;

import com.prinorix.entity.cues.Cue;

/** Something showing a cue. */
public interface CueSource {
    Cue getCue();
}
