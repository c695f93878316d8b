/*
 * Hosts a player's picture, a centred loading spinner, an error text and the controls, in that
 * stacking order with the controls on top. It registers itself as the controls' listener for
 * visibility, aspect, play/pause, orientation and asset picks. attachPlayer moves the controls'
 * player listener to the new player and starts a main-thread tick that, every 500 ms, reads the
 * position and hands it to the timeline listener on a single background thread. The tick stops
 * when the player is released, the view leaves the window, or no player is set.
 */
package com.prinorix.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.prinorix.entity.Video;
import com.prinorix.entity.assets.AssetsOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.media.orientation.ZoomController;
import app.core.ui.controls.BaseControlsView;
import app.navigation.LinkOpener;
import h.i.b.b.o3;

/**
 * The player's view: the picture's frame, the loading and error views and the controls over them.
 * While a player is attached it feeds the position to the timeline listener off the main thread.
 */
public class PlayerView extends FrameLayout implements BaseControlsView.VisibilityListener,
        BaseControlsView.AspectListener, BaseControlsView.PlayPauseListener, BaseControlsView.ResetOrientationListener,
        BaseControlsView.AssetsOptionsListener {
    public static final long TIMELINE_INTERVAL_MS = 500L;

    public final AspectRatioFrameLayout contentFrame;
    public final View progressBar;
    public final View errorView;
    public final BaseControlsView controls;
    public final ZoomController zoomController = new ZoomController();
    /**
     * Null while nothing is attached; feedTimeline ends its chain when it finds null.
     */
    public o3 player;
    public Video video;
    public int windowMode;
    /**
     * Mirrors the controls' last reported visibility, starting at GONE.
     */
    public int controlsVisibility = GONE;
    public TimelineListener timelineListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so timeline updates arrive in the order they were read.
     */
    public final ExecutorService timelineExecutor = Executors.newSingleThreadExecutor();
    /**
     * A single instance, so removeCallbacks can cancel the pending tick.
     */
    public final Runnable timelineTick = this::feedTimeline;

    public PlayerView(Context context, BaseControlsView controls) {
        super(context);
        this.controls = controls;
        contentFrame = new AspectRatioFrameLayout(context);
        addView(contentFrame);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last, so the controls draw above the picture and the spinner.
        addView(controls);
        controls.setVisibilityListener(this);
        controls.setAspectListener(this);
        controls.setPlayPauseListener(this);
        controls.setResetOrientationListener(this);
        controls.setAssetsOptionsListener(this);
        // a tap on the picture brings the faded controls back
        setOnClickListener(view -> showControls());
    }

    /** Shows the player's item; the controls follow the player. */
    public void attachPlayer(o3 player, Video video) {
        // The listener moves only when the player changes, so reattaching the same player does not
        // register it twice.
        if (this.player != player) {
            if (this.player != null) {
                this.player.removeListener(controls.getListener());
            }
            player.addListener(controls.getListener());
        }
        this.player = player;
        this.video = video;
        controls.bind(player, video);
        errorView.setVisibility(GONE);
        // Removing before posting leaves one tick chain; otherwise each attach would add a chain
        // and double the update rate.
        handler.removeCallbacks(timelineTick);
        handler.post(timelineTick);
    }

    public void setPlayerTimelineListener(TimelineListener listener) {
        timelineListener = listener;
    }

    public void feedTimeline() {
        // Read once, so the background task gets the listener as it was at this tick.
        TimelineListener listener = timelineListener;
        if (player == null) {
            return;
        }
        if (listener != null) {
            // The position is read here on the main thread; only the listener call runs on the
            // executor.
            long position = player.getCurrentPosition();
            timelineExecutor.execute(() -> listener.onTimelineUpdate(position));
        }
        // The tick reposts itself, giving one update every 500 ms while a player is set.
        handler.postDelayed(timelineTick, TIMELINE_INTERVAL_MS);
    }

    /** Stops the item and lets go of the player. */
    public void stopPlayback() {
        // Cancelled first, so no pending tick reads the player while it is stopped and released.
        handler.removeCallbacks(timelineTick);
        if (player != null) {
            player.stop();
            player.removeListener(controls.getListener());
            player = null;
        }
    }

    public Boolean isPlaying() {
        // False whenever no player is attached.
        return player != null && player.m() && player.f() == 3;
    }

    public void setWindowMode(int windowMode) {
        // Also what getVideoSizeFormat returns.
        this.windowMode = windowMode;
        controls.setControlsMode(windowMode);
    }

    public int getVideoSizeFormat() {
        return windowMode;
    }

    public void showControls() {
        controls.show(false);
    }

    public void refreshLayout() {
        requestLayout();
        controls.update();
    }

    public void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    /** The screen stays on while the item plays. */
    public void onControlsPaused() {
        setKeepScreenOn(false);
    }

    public void onControlsPlayed() {
        // The screen is kept on only between a play and a pause from the controls.
        setKeepScreenOn(true);
    }

    public void onControlsVisibilityChanged(int visibility) {
        controlsVisibility = visibility;
    }

    /** An option picked in the controls' asset strip opens where it links. */
    @Override
    public void onAssetsOptionSelected(AssetsOptions option) {
        LinkOpener.openLink(option.getLink());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controls see each key first; a key they consume never reaches the children.
        return controls.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick on reattach; with no player it ends at its first run.
        handler.post(timelineTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window ends the tick chain.
        handler.removeCallbacks(timelineTick);
    }

    public interface TimelineListener {
        void onTimelineUpdate(long position);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
