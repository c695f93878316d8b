package com.google.android.exoplayer2.util;

/**
 * Stand-in for the video player's Assertions (ExoPlayer 2).
 */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalStateException when false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** The reference, or a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
