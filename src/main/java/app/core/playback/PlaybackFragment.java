package app.core.playback;

import androidx.fragment.app.Fragment;

/** Base of the player screens: their cue overlays and purchase pages are its child fragments. */
public class PlaybackFragment extends Fragment {
}
