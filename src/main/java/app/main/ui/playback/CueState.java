package app.main.ui.playback;

import com.prinorix.entity.cues.Cue;

/** The cue being shown and the play state of the video under it. */
public interface CueState {
    Cue getCue();

    boolean isPlaying();

    void play();

    void pause();
}
