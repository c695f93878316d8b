package app.core.video.playback.ads;

/** Plays the ads of the items (pre-rolls of live channels). */
public interface AdsController {
}
