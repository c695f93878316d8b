package app.video.playback;

/** The screen that holds the player window: the controls' zoom and minimize buttons reach it. */
public interface PlayerWindowHost {
    void onZoomPressed();

    void onMinimizeButtonPressed();
}
