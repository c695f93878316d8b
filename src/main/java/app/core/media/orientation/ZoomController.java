package app.core.media.orientation;

/** Where a 360 video looks and how near: the sensors and gestures turn it, reset faces it ahead. */
public class ZoomController {
    public float yaw;
    public float pitch;
    public float zoom = 1f;

    public void reset() {
        yaw = 0f;
        pitch = 0f;
        zoom = 1f;
    }
}
