package app.core.playback.cues;

import androidx.fragment.app.Fragment;

/** A cue shown over the player, as a child of the player screen. */
public class OverlayFragment extends Fragment {

    /** Takes the overlay off the player. */
    public void close() {
        C0().beginTransaction().remove(this).commitNow();
    }
}
