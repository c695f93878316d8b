package h.i.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Renderer;

import h.i.b.b.f4.g0;
import h.i.b.b.f4.v0;
import h.i.b.b.f4.w0;
import h.i.b.b.h4.r_2;
import h.i.b.b.h4.w;
import h.i.b.b.k4.u_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player's ExoPlayerImpl (ExoPlayer 2, shrunk name): the working player
 * behind {@link o3}. It decodes and draws nothing; it keeps what it is given and plays it on the
 * main looper's clock (SystemClock.uptimeMillis, so Robolectric's clock moves it):
 * <ul>
 * <li>{@code u0} takes the media sources (one timeline window each, length from the source: see
 * {@link h.i.b.b.f4.p_2}); prepare ({@code d}) goes idle -> buffering, and on the next turn of the
 * main looper to ready with the item's tracks mapped and selected by the track selector (onTracksChanged,
 * then onPlaybackStateChanged), or, for an item it cannot take, to idle with an
 * ExoPlaybackException of type 0 (source) whose cause is the source's IOException (onPlayerErrorChanged,
 * onPlayerError);</li>
 * <li>while ready and playWhenReady the position moves with the clock; at the duration the player
 * goes on to the next window, or ends (state 4); a live source's window is dynamic ({@code w}), its
 * duration is the live edge, which moves with the clock, its default position is that edge, and it
 * does not end;</li>
 * <li>seeks, play/pause, stop, release; volume: {@code d0} the volume, {@code t0} sends a message to
 * the renderers of a track type (the audio renderer keeps the volume), {@code A} the audio focus
 * manager, {@code l} the listeners.</li>
 * </ul>
 * Listener calls caused by a call on the player are made before that call returns; those of
 * loading come from the main looper. The player may only be used on the main looper's thread.
 */
public final class i2 extends y1 implements h2 {
    private static final long BUFFER_AHEAD_MS = 30_000L;

    /** The renderers: video, audio, text, metadata (in this order, as the files assume). */
    public final Renderer[] g;
    /** The volume, 0..1. */
    public float d0 = 1.0f;
    public final AudioFocusManager A = new AudioFocusManager();
    /** The listeners. */
    public final u_2<b3.d> l;
    public final Context context;
    public final w trackSelector;
    public final h.i.b.b.j4.u_2 bandwidthMeter;

    private final b3 owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            finishLoading();
        }
    };
    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };
    private final Runnable reselectTask = new Runnable() {
        @Override
        public void run() {
            reselect();
        }
    };

    private List<g0> sources = Collections.emptyList();
    private s3 timeline = s3.EMPTY;
    private int index;
    private long anchorPositionMs;
    private long anchorUptimeMs;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private ExoPlaybackException error;
    private t3 tracks = t3.EMPTY;
    private boolean tracksKnown;
    private boolean released;

    /** {@code owner} is the player the listeners are told about (the {@link o3} that holds this one). */
    public i2(h2.b builder, b3 owner) {
        this.context = builder.a;
        this.trackSelector = builder.e.get();
        this.bandwidthMeter = builder.g.get();
        builder.t = true;
        this.owner = owner == null ? this : owner;
        this.g = new Renderer[]{new Renderer(2), new Renderer(1), new Renderer(3), new Renderer(5)};
        this.l = new u_2<>(new u_2.IterationFinishedEvent<b3.d>() {
            @Override
            public void invoke(b3.d listener, int[] flags) {
                listener.S(i2.this.owner, new b3.c(flags));
            }
        });
        this.trackSelector.init(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(reselectTask);
                handler.post(reselectTask);
            }
        });
        this.anchorUptimeMs = SystemClock.uptimeMillis();
    }

    /** verifyApplicationThread: the player may only be used on the main looper's thread. */
    public void D0() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread: "
                                            + Thread.currentThread().getName());
        }
    }

    public void addListener(b3.d listener) {
        l.a(listener);
    }

    public void removeListener(b3.d listener) {
        l.remove(listener);
    }

    /** setMediaSources: one timeline window per source; {@code resetPosition} starts at the first. */
    public void u0(List<? extends g0> mediaSources, boolean resetPosition) {
        D0();
        handler.removeCallbacks(loadTask);
        freeze();
        r2 oldItem = currentItem();
        sources = new ArrayList<>(mediaSources);
        List<s3.c> windows = new ArrayList<>();
        for (g0 source : sources) {
            s3.c window = new s3.c();
            window.mediaItem = source.getMediaItem();
            window.durationMs = source.getDurationMs();
            window.v = window.durationMs != TIME_UNSET;
            window.w = source.isLive();
            window.defaultPositionMs = window.w ? window.durationMs : 0L;
            windows.add(window);
        }
        timeline = new s3(windows);
        if (resetPosition || index >= sources.size()) {
            index = 0;
            anchorPositionMs = 0L;
        }
        anchorPositionMs = clamp(anchorPositionMs);
        trackSelector.clear();
        tracksKnown = false;
        l.c(EVENT_TIMELINE_CHANGED, listener -> listener.K(timeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        final r2 newItem = currentItem();
        if (newItem != oldItem) {
            l.c(EVENT_MEDIA_ITEM_TRANSITION, listener -> listener.Z(newItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        }
        setTracks(t3.EMPTY);
        if (state != STATE_IDLE) {
            startLoading();
        }
        l.b();
        scheduleEnd();
    }

    /** prepare: from idle, buffering, then ready (or an error) on the main looper. */
    public void d() {
        D0();
        if (state != STATE_IDLE || released) {
            return;
        }
        clearError();
        startLoading();
        l.b();
    }

    /** Re-loads the current item at the current position; after an error, prepares again. */
    public void refresh() {
        D0();
        if (released) {
            return;
        }
        if (state == STATE_IDLE) {
            if (error != null) {
                d();
            }
            return;
        }
        freeze();
        startLoading();
        l.b();
        scheduleEnd();
    }

    public void stop() {
        D0();
        handler.removeCallbacks(loadTask);
        handler.removeCallbacks(endTask);
        freeze();
        clearError();
        setState(STATE_IDLE);
        l.b();
    }

    public void release() {
        if (released) {
            return;
        }
        stop();
        released = true;
        handler.removeCallbacks(reselectTask);
        trackSelector.init(null);
        l.clear();
    }

    /** sendRendererMessage: to every renderer of the track type. */
    public void t0(int trackType, int messageType, Object payload) {
        for (Renderer renderer : g) {
            if (renderer.getTrackType() == trackType) {
                renderer.handleMessage(messageType, payload);
            }
        }
    }

    public int getRendererCount() {
        return g.length;
    }

    public int getRendererType(int index) {
        return g[index].getTrackType();
    }

    /** The error that stopped the player, or null. */
    public ExoPlaybackException getPlayerError() {
        return error;
    }

    /** The tracks of the current item, with the selected ones (empty until known). */
    public t3 getCurrentTracks() {
        return tracks;
    }

    /** getPlaybackState: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int f() {
        return state;
    }

    @Override
    public s3 O() {
        return timeline;
    }

    @Override
    public boolean m() {
        return playWhenReady;
    }

    @Override
    public void z(final boolean value) {
        D0();
        if (value == playWhenReady) {
            return;
        }
        freeze();
        playWhenReady = value;
        l.c(EVENT_PLAY_WHEN_READY_CHANGED, listener -> listener.d0(value, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        final int currentState = state;
        l.c(EVENT_PLAY_WHEN_READY_CHANGED, listener -> listener.V(value, currentState));
        l.b();
        scheduleEnd();
    }

    @Override
    public long D() {
        long position = getCurrentPosition();
        if (state != STATE_READY && state != STATE_ENDED) {
            return position;
        }
        long duration = getDuration();
        return duration == TIME_UNSET ? position : Math.min(duration, position + BUFFER_AHEAD_MS);
    }

    @Override
    public long getCurrentPosition() {
        long position = anchorPositionMs;
        if (isAdvancing()) {
            position += SystemClock.uptimeMillis() - anchorUptimeMs;
        }
        return clamp(position);
    }

    @Override
    public long getDuration() {
        if (timeline.q()) {
            return TIME_UNSET;
        }
        return isLive() ? sources.get(index).getDurationMs() : timeline.n(index, new s3.c()).durationMs;
    }

    @Override
    public int J() {
        return index;
    }

    @Override
    public void i(int mediaItemIndex, long positionMs) {
        D0();
        if (mediaItemIndex < 0 || (!timeline.q() && mediaItemIndex >= timeline.p())) {
            throw new IllegalStateException("No item " + mediaItemIndex + " to seek to");
        }
        freeze();
        final b3.e oldPosition = positionInfo();
        int oldIndex = index;
        index = mediaItemIndex;
        long target = positionMs == TIME_UNSET ? defaultPositionMs() : positionMs;
        anchorPositionMs = clamp(Math.max(0L, target));
        final b3.e newPosition = positionInfo();
        l.c(EVENT_POSITION_DISCONTINUITY, listener -> listener.z(oldPosition, newPosition, DISCONTINUITY_REASON_SEEK));
        long duration = endMs();
        if (oldIndex != index) {
            final r2 item = currentItem();
            l.c(EVENT_MEDIA_ITEM_TRANSITION, listener -> listener.Z(item, 2));
            if (state != STATE_IDLE) {
                startLoading();
            }
        } else if (state == STATE_ENDED && (duration == TIME_UNSET || anchorPositionMs < duration)) {
            startLoading();
        } else if (state == STATE_READY && duration != TIME_UNSET && anchorPositionMs >= duration) {
            setState(STATE_ENDED);
        }
        l.b();
        scheduleEnd();
    }

    // ---- inside the player

    private boolean isAdvancing() {
        return state == STATE_READY && playWhenReady && !released;
    }

    /** Fixes the position at the current time, before anything that changes how it moves. */
    private void freeze() {
        anchorPositionMs = getCurrentPosition();
        anchorUptimeMs = SystemClock.uptimeMillis();
    }

    private long clamp(long position) {
        long duration = getDuration();
        if (duration != TIME_UNSET && position > duration) {
            return duration;
        }
        return Math.max(0L, position);
    }

    private long defaultPositionMs() {
        if (timeline.q()) {
            return 0L;
        }
        return isLive() ? getDuration() : timeline.n(index, new s3.c()).defaultPositionMs;
    }

    /** Whether the current item is a live stream (isCurrentMediaItemLive). */
    private boolean isLive() {
        return !timeline.q() && sources.get(index).isLive();
    }

    /** Where the current item ends: its duration; a live stream does not end while it plays. */
    private long endMs() {
        return isLive() ? TIME_UNSET : getDuration();
    }

    private r2 currentItem() {
        return timeline.q() ? null : timeline.n(index, new s3.c()).mediaItem;
    }

    private b3.e positionInfo() {
        return new b3.e(index, currentItem(), anchorPositionMs);
    }

    private void setState(final int newState) {
        if (state == newState) {
            return;
        }
        freeze();
        state = newState;
        final boolean currentPlayWhenReady = playWhenReady;
        l.c(EVENT_PLAYBACK_STATE_CHANGED, listener -> listener.N(newState));
        l.c(EVENT_PLAYBACK_STATE_CHANGED, listener -> listener.V(currentPlayWhenReady, newState));
    }

    private void clearError() {
        if (error != null) {
            error = null;
            l.c(EVENT_PLAYER_ERROR, listener -> listener.j0(null));
        }
    }

    private void setTracks(final t3 newTracks) {
        if (newTracks.equals(tracks)) {
            return;
        }
        tracks = newTracks;
        l.c(EVENT_TRACKS_CHANGED, listener -> listener.E(newTracks));
    }

    /** Buffering, then (on the main looper) ready or an error; with nothing to play, ended. */
    private void startLoading() {
        handler.removeCallbacks(loadTask);
        if (sources.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        handler.post(loadTask);
    }

    private void finishLoading() {
        if (released || state != STATE_BUFFERING || sources.isEmpty()) {
            return;
        }
        g0 source = sources.get(index);
        IOException problem = source.checkPlayable();
        if (problem != null) {
            fail(ExoPlaybackException.createForSource(problem, problem instanceof FileNotFoundException
                ? PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND : PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
            return;
        }
        r_2.e[] selection = trackSelector.selectTracks(g, source.getTrackGroups());
        tracksKnown = true;
        setTracks(buildTracks(selection));
        long duration = endMs();
        setState(duration != TIME_UNSET && getCurrentPosition() >= duration ? STATE_ENDED : STATE_READY);
        l.b();
        scheduleEnd();
    }

    private void fail(final ExoPlaybackException exception) {
        handler.removeCallbacks(endTask);
        freeze();
        error = exception;
        l.c(EVENT_PLAYER_ERROR, listener -> listener.j0(exception));
        l.c(EVENT_PLAYER_ERROR, listener -> listener.H(exception));
        setState(STATE_IDLE);
        l.b();
    }

    private void reselect() {
        if (released || !tracksKnown) {
            return;
        }
        r_2.e[] selection = trackSelector.reselect();
        if (selection != null) {
            setTracks(buildTracks(selection));
            l.b();
        }
    }

    private t3 buildTracks(r_2.e[] selection) {
        w.a mapped = trackSelector.c_3;
        List<t3.Group> groups = new ArrayList<>();
        if (mapped == null) {
            return t3.EMPTY;
        }
        for (int r = 0; r < mapped.c.length; r++) {
            w0 rendererGroups = mapped.c[r];
            for (int gi = 0; gi < rendererGroups.o; gi++) {
                v0 group = rendererGroups.a(gi);
                boolean[] selected = new boolean[group.length];
                r_2.e chosen = selection[r];
                if (chosen != null && chosen.groupIndex == gi) {
                    for (int track : chosen.tracks) {
                        if (track >= 0 && track < selected.length) {
                            selected[track] = true;
                        }
                    }
                }
                boolean supported = false;
                for (m2 format : group.r) {
                    supported |= format.isSupported();
                }
                groups.add(new t3.Group(group, mapped.getRendererType(r), supported, selected));
            }
        }
        return new t3(groups);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (!isAdvancing()) {
            return;
        }
        long duration = endMs();
        if (duration == TIME_UNSET) {
            return;
        }
        handler.postDelayed(endTask, Math.max(0L, duration - getCurrentPosition()));
    }

    private void onReachedEnd() {
        if (!isAdvancing()) {
            return;
        }
        long duration = endMs();
        if (duration == TIME_UNSET) {
            return;
        }
        if (getCurrentPosition() < duration) {
            scheduleEnd();
            return;
        }
        freeze();
        if (index + 1 < timeline.p()) {
            final b3.e oldPosition = positionInfo();
            index++;
            anchorPositionMs = defaultPositionMs();
            final b3.e newPosition = positionInfo();
            final r2 item = currentItem();
            l.c(EVENT_POSITION_DISCONTINUITY,
                listener -> listener.z(oldPosition, newPosition, DISCONTINUITY_REASON_AUTO_TRANSITION));
            l.c(EVENT_MEDIA_ITEM_TRANSITION, listener -> listener.Z(item, MEDIA_ITEM_TRANSITION_REASON_AUTO));
            trackSelector.clear();
            tracksKnown = false;
            startLoading();
        } else {
            setState(STATE_ENDED);
        }
        l.b();
    }
}
