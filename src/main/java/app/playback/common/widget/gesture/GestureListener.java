package app.playback.common.widget.gesture;

/** Told when the player's frame is touched (the mini player expands on it). */
public interface GestureListener {
    void onGestureTouch();
}
