package app.ui.feed;

/** Values the feed items share. */
public final class FeedConstants {
    /** The index a list starts from. */
    public static final int DEFAULT_INDEX = 0;

    private FeedConstants() {
    }
}
