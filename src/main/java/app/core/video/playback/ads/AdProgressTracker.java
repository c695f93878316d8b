package app.core.video.playback.ads;

/** Follows the item an ad plays over: its positions and whether it completed. */
public class AdProgressTracker {
    public boolean completed;
    public final PositionFeed progressEvents = new PositionFeed();
}
