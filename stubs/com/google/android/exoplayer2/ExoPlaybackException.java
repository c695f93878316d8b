package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for the video player's ExoPlaybackException (ExoPlayer 2): a PlaybackException with the
 * kind of failure in {@code v} (0 source, 1 renderer, 2 unexpected, 3 remote); the cause of a source
 * error is the IOException that the source gave.
 */
public class ExoPlaybackException extends PlaybackException {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;

    /** The type (TYPE_*). */
    public final int v;

    public ExoPlaybackException(int type, String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
        this.v = type;
    }

    public static ExoPlaybackException createForSource(IOException cause, int errorCode) {
        return new ExoPlaybackException(TYPE_SOURCE, "Source error: " + cause.getMessage(), cause, errorCode);
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int errorCode) {
        return new ExoPlaybackException(TYPE_RENDERER, "Renderer error: " + cause.getMessage(), cause, errorCode);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause, int errorCode) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, "Unexpected runtime error", cause, errorCode);
    }
}
