package app.core.event;

/** A video was opened. */
public class VideoOpenEvent {
}
