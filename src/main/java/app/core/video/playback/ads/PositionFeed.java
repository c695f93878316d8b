package app.core.video.playback.ads;

/** The last position (ms) the player fed to the ads; -2 once the item completed. */
public class PositionFeed {
    public volatile Long last;

    public void j(Long position) {
        last = position;
    }
}
