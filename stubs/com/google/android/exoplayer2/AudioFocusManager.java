package com.google.android.exoplayer2;

/**
 * Stand-in for the video player's audio focus manager (ExoPlayer 2). The stand-in asks for no
 * audio focus, so the volume multiplier {@code g} stays at 1.
 */
public final class AudioFocusManager {
    /** The volume multiplier the focus state allows (1 = full volume). */
    public float g = 1.0f;
}
