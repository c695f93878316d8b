package com.google.android.exoplayer2;

/**
 * Stand-in for the video player's PlaybackException (ExoPlayer 2): an error the player reports to
 * its listeners. {@code o} is the error code, the field the files read.
 */
public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;
    public static final int ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003;
    public static final int ERROR_CODE_DRM_SCHEME_UNSUPPORTED = 6001;

    /** The error code (ERROR_CODE_*). */
    public final int o;
    /** When the error happened, on the main looper's clock (SystemClock.uptimeMillis). */
    public final long timestampMs;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.o = errorCode;
        this.timestampMs = android.os.SystemClock.uptimeMillis();
    }
}
