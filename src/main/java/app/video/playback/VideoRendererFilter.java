package app.video.playback;

/** True for the controller's renderers of video (track type 2). */
public final class VideoRendererFilter implements java8.util.function.IntPredicate {
    public final VideoPlaybackController controller;

    public VideoRendererFilter(VideoPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public boolean test(int renderer) {
        return controller.player.getRendererType(renderer) == 2;
    }
}
