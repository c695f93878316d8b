package h.i.b.b;

import com.google.android.exoplayer2.PlaybackException;

import java.util.List;

/**
 * Stand-in for the companion of the video player's Player.Listener (ExoPlayer 2, shrunk name): the
 * empty default bodies of the listener callbacks, as static methods that take the listener. The
 * defaults in {@link b3.d} hand on to these; listeners that override a callback may forward here.
 */
public final class c3 {
    private c3() {
    }

    /** onAvailableCommandsChanged. */
    public static void a(b3.d listener, b3.b commands) {
    }

    /** onCues(CueGroup). */
    public static void b(b3.d listener, h.i.b.b.g4.d cues) {
    }

    /** onCues(List). */
    public static void c(b3.d listener, List cues) {
    }

    /** onEvents. */
    public static void d(b3.d listener, b3 player, b3.c events) {
    }

    /** onLoadingChanged. */
    public static void e(b3.d listener, boolean value) {
    }

    /** onShuffleModeEnabledChanged. */
    public static void f(b3.d listener, boolean value) {
    }

    /** onIsLoadingChanged. */
    public static void g(b3.d listener, boolean value) {
    }

    /** onMediaItemTransition. */
    public static void h(b3.d listener, r2 mediaItem, int reason) {
    }

    /** onMediaMetadataChanged. */
    public static void i(b3.d listener, s2 metadata) {
    }

    /** onMetadata. */
    public static void j(b3.d listener, h.i.b.b.d4.a metadata) {
    }

    /** onPlaybackParametersChanged. */
    public static void l(b3.d listener, a3 parameters) {
    }

    /** onPlaybackStateChanged. */
    public static void m(b3.d listener, int state) {
    }

    /** onPlaybackSuppressionReasonChanged. */
    public static void n(b3.d listener, int value) {
    }

    /** onPlayerError. */
    public static void o(b3.d listener, PlaybackException error) {
    }

    /** onPlayerErrorChanged. */
    public static void p(b3.d listener, PlaybackException error) {
    }

    /** onPlayerStateChanged. */
    public static void q(b3.d listener, boolean playWhenReady, int state) {
    }

    /** onRepeatModeChanged. */
    public static void r(b3.d listener, int value) {
    }

    /** onRenderedFirstFrame. */
    public static void t(b3.d listener) {
    }

    /** onPositionDiscontinuity(reason). */
    public static void u(b3.d listener, int reason) {
    }

    /** onIsPlayingChanged. */
    public static void v(b3.d listener, boolean value) {
    }

    /** onSkipSilenceEnabledChanged. */
    public static void w(b3.d listener, boolean value) {
    }

    /** onSurfaceSizeChanged. */
    public static void x(b3.d listener, int width, int height) {
    }

    /** onVideoSizeChanged. */
    public static void A(b3.d listener, h.i.b.b.l4.b0 videoSize) {
    }

    /** onVolumeChanged. */
    public static void B(b3.d listener, float volume) {
    }
}
