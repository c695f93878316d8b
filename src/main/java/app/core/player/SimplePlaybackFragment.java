package app.core.player;

import app.playback.ui.PlaybackFragment;

/**
 * The player screen in the main screen's page (its root layout, tag "SimplePlaybackFragment"):
 * the page's player with its info, docking to the mini player while the app is browsed.
 */
public class SimplePlaybackFragment extends PlaybackFragment {
}
