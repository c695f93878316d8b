package app.ui.social;

/** Receives a post's section, as a hashtag's is received. */
final class PostLoadCallback extends HashTagLoadCallback {

    PostLoadCallback(PostFragment fragment) {
        super(fragment);
    }
}
