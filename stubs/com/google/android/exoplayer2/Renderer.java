package com.google.android.exoplayer2;

/**
 * Stand-in for one of the video player's renderers (ExoPlayer 2): it renders nothing, but keeps its
 * track type (2 video, 1 audio, 3 text, 5 metadata) and the messages sent to it, such as the
 * volume of an audio renderer.
 */
public final class Renderer {
    /** Message: set the volume (payload: a Float). */
    public static final int MSG_SET_VOLUME = 2;

    private final int trackType;
    private float volume = 1.0f;

    public Renderer(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackType() {
        return trackType;
    }

    /** The volume last sent to this renderer (audio renderers), 1 by default. */
    public float getVolume() {
        return volume;
    }

    public void handleMessage(int messageType, Object payload) {
        if (messageType == MSG_SET_VOLUME && trackType == 1 && payload instanceof Float) {
            volume = (Float) payload;
        }
    }
}
