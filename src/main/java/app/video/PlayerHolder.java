package app.video;

import com.prinorix.video.PlayerView;

import app.tv.section.BasePlayerFragment;

/** The preview player a list plays its selected item in. */
public class PlayerHolder implements BasePlayerFragment.PlayerHandle {
    public PlayerView playerView;
}
