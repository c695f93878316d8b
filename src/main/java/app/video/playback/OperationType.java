package app.video.playback;

/** What a playback session plays: the video itself or a video ad. */
public enum OperationType {
    VIDEO, ADS_OP_VIDEO
}
