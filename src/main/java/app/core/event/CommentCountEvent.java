package app.core.event;

/** A post gained or lost a comment. */
public class CommentCountEvent {
    public final String postId;
    public final boolean count;

    public CommentCountEvent(String postId, boolean added) {
        this.postId = postId;
        this.count = added;
    }
}
