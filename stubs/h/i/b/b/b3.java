package h.i.b.b;

import com.google.android.exoplayer2.PlaybackException;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the video player's Player interface (ExoPlayer 2, shrunk name). The working player
 * is {@link i2}; {@link o3} is the handle the files hold. Members keep the names the files call:
 * {@code O} the timeline, {@code m} / {@code z} play-when-ready, {@code D} the buffered position.
 */
public interface b3 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    // Event flags, as passed to onEvents (S) and to the listener set.
    int EVENT_TIMELINE_CHANGED = 0;
    int EVENT_MEDIA_ITEM_TRANSITION = 1;
    int EVENT_TRACKS_CHANGED = 2;
    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_PLAYER_ERROR = 10;
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_VOLUME_CHANGED = 22;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5;

    /** getCurrentTimeline. */
    s3 O();

    /** getPlayWhenReady. */
    boolean m();

    /** setPlayWhenReady. */
    void z(boolean playWhenReady);

    /** getBufferedPosition, in milliseconds. */
    long D();

    long getCurrentPosition();

    /** The current item's duration in milliseconds, or -9223372036854775807 (unset) with none. */
    long getDuration();

    /**
     * Player.Listener. Every callback has an empty default body, which for the callbacks the files
     * forward lives in {@link c3}; the player calls the ones named in each comment.
     */
    interface d {
        /** onPlaybackSuppressionReasonChanged (not sent by the stand-in). */
        default void A(int value) {
            c3.n(this, value);
        }

        /** onIsLoadingChanged (not sent by the stand-in). */
        default void B(boolean value) {
            c3.g(this, value);
        }

        /** onRepeatModeChanged (not sent by the stand-in). */
        default void C(int value) {
            c3.r(this, value);
        }

        /** onTracksChanged: sent once the tracks of a prepared item are known, and on each new selection. */
        default void E(t3 tracks) {
        }

        /** onLoadingChanged (not sent by the stand-in). */
        default void F(boolean value) {
            c3.e(this, value);
        }

        /** onSeekProcessed (not sent by the stand-in). */
        default void G() {
        }

        /** onPlayerError: an item the player cannot take. */
        default void H(PlaybackException error) {
            c3.o(this, error);
        }

        /** onAvailableCommandsChanged (not sent by the stand-in). */
        default void I(b bits) {
            c3.a(this, bits);
        }

        /** onTimelineChanged: sent when media sources are set. */
        default void K(s3 timeline, int reason) {
        }

        /** onVolumeChanged. */
        default void L(float volume) {
            c3.B(this, volume);
        }

        /** onPlaybackStateChanged (1 idle, 2 buffering, 3 ready, 4 ended). */
        default void N(int state) {
            c3.m(this, state);
        }

        /** onMediaMetadataChanged (not sent by the stand-in). */
        default void Q(s2 metadata) {
            c3.i(this, metadata);
        }

        /** onIsPlayingChanged (not sent by the stand-in). */
        default void R(boolean value) {
            c3.v(this, value);
        }

        /** onEvents: after each batch of the callbacks above, with the event flags of the batch. */
        default void S(b3 player, c events) {
            c3.d(this, player, events);
        }

        /** onPlayerStateChanged(playWhenReady, state): on each change of either. */
        default void V(boolean playWhenReady, int state) {
            c3.q(this, playWhenReady, state);
        }

        /** onPositionDiscontinuity(reason) (not sent by the stand-in). */
        default void X(int reason) {
            c3.u(this, reason);
        }

        /** onRenderedFirstFrame (not sent: the stand-in draws nothing). */
        default void Y() {
            c3.t(this);
        }

        /** onMediaItemTransition. */
        default void Z(r2 mediaItem, int reason) {
            c3.h(this, mediaItem, reason);
        }

        /** onPlayWhenReadyChanged. */
        default void d0(boolean playWhenReady, int reason) {
        }

        /** onSurfaceSizeChanged (not sent by the stand-in). */
        default void f0(int width, int height) {
            c3.x(this, width, height);
        }

        /** onCues(CueGroup) (not sent: the stand-in decodes no captions). */
        default void g(h.i.b.b.g4.d cues) {
            c3.b(this, cues);
        }

        /** onPlaybackParametersChanged (not sent by the stand-in). */
        default void g0(a3 parameters) {
            c3.l(this, parameters);
        }

        /** onMetadata (not sent by the stand-in). */
        default void j(h.i.b.b.d4.a metadata) {
            c3.j(this, metadata);
        }

        /** onPlayerErrorChanged: the error, then null once the player is prepared again. */
        default void j0(PlaybackException error) {
            c3.p(this, error);
        }

        /** onShuffleModeEnabledChanged (not sent by the stand-in). */
        default void m0(boolean value) {
            c3.f(this, value);
        }

        /** onSkipSilenceEnabledChanged (not sent by the stand-in). */
        default void n(boolean value) {
            c3.w(this, value);
        }

        /** onCues(List) (not sent by the stand-in). */
        default void p(List cues) {
            c3.c(this, cues);
        }

        /** onVideoSizeChanged (not sent by the stand-in). */
        default void v(h.i.b.b.l4.b0 videoSize) {
            c3.A(this, videoSize);
        }

        /** onPositionDiscontinuity: a seek (reason 1), or the move to the next item (reason 0). */
        default void z(e oldPosition, e newPosition, int reason) {
        }
    }

    /** PositionInfo: where the player was or is, for onPositionDiscontinuity. */
    final class e {
        public final int mediaItemIndex;
        public final r2 mediaItem;
        public final long positionMs;

        public e(int mediaItemIndex, r2 mediaItem, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.mediaItem = mediaItem;
            this.positionMs = positionMs;
        }
    }

    /** Commands: a set of command numbers. */
    final class b {
        private final int[] commands;

        public b(int... commands) {
            this.commands = commands.clone();
            Arrays.sort(this.commands);
        }

        public boolean contains(int command) {
            return Arrays.binarySearch(commands, command) >= 0;
        }
    }

    /** Events: the event flags (EVENT_*) of one batch of callbacks. */
    final class c {
        private final int[] flags;

        public c(int... flags) {
            this.flags = flags.clone();
            Arrays.sort(this.flags);
        }

        public boolean contains(int event) {
            return Arrays.binarySearch(flags, event) >= 0;
        }

        public int size() {
            return flags.length;
        }
    }
}
