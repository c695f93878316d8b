/*
 * Abstract base for the overlay of playback controls: subclasses bind a player and video and
 * implement showing, hiding, key handling, aspect toggling and progress drawing. It holds the
 * state those parts share, such as the skip button, the resize mode and the current cue.
 * progressRunnable runs the subclass's updateProgress, and updateProgressCallback posts it again,
 * so progress can be redrawn on a timer while the player is in a state that allows it.
 */
package app.core.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.ui.view.custom.RoundRectLayout;

import h.i.b.b.b3;
import h.i.b.b.h2;
import h.i.b.b.o3;

/** The controls drawn over the player: what a player view binds, shows, hides and listens to. */
public abstract class BaseControlsView extends FrameLayout {
    public Video video;
    public int resizeMode;
    public RoundRectLayout skipButton;
    public TextView skipButtonText;
    public Cue currentCue;
    /**
     * May be null; AssetsAdapterListener checks it before handing on a pick.
     */
    public AssetsOptionsListener assetsOptionsListener;
    /**
     * One Runnable object is reused for every post, so every scheduled tick is the same callback.
     */
    public final Runnable progressRunnable = this::updateProgress;

    public BaseControlsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Runs updateProgress again at the next whole second of playback (a second on when paused). */
    public void updateProgressCallback(long positionMs, h2 player) {
        // With no player the state is taken as 1, which posts nothing and keeps player.m() from
        // being called on null.
        int state = player == null ? 1 : ((o3) player).f();
        if (state != 1 && state != 4) {
            // The delay follows the position only in state 3 with player.m() true: at 2350 ms it
            // is 1000 - 350 = 650 ms. In any other state it is a flat 1000 ms.
            postDelayed(progressRunnable, player.m() && state == 3 ? 1000L - positionMs % 1000L : 1000L);
        }
    }

    public void animateSkipButton(float alpha) {
        // Fades over 500 ms; skipButton must be set before this is called.
        skipButton.animate().alpha(alpha).setDuration(500L);
    }

    /** Brings every part of the controls up to date. */
    public void update() {
        updateAll();
    }

    public abstract void updateAll();

    public abstract boolean toggleAspect(boolean widen);

    public abstract boolean handleKeyEvent(KeyEvent event);

    public abstract void fadeOut();

    public abstract void resetHideTimer();

    public abstract boolean isPlaybackReady();

    public abstract boolean isControlsVisible();

    public abstract b3.d getListener();

    public abstract ControlsListener getPlaybackControlsListener();

    public abstract void onPauseAction();

    public abstract void onPlayAction();

    public abstract void onRewindAction();

    public abstract void bind(h2 player, Video video);

    public abstract void show(boolean forced);

    public abstract void updateProgress();

    public abstract void setControlsMode(int controlsMode);

    public abstract void setAspectListener(AspectListener listener);

    public abstract void setAssetsOptionsListener(AssetsOptionsListener listener);

    public abstract void setControlsListener(ControlsListener listener);

    public abstract void setPlayPauseListener(PlayPauseListener listener);

    public abstract void setResetOrientationListener(ResetOrientationListener listener);

    public abstract void setSeekDispatcher(ControlsDispatcher dispatcher);

    public abstract void setVisibilityListener(VisibilityListener listener);

    /** The controller the controls act on. */
    public interface ControlsListener {
    }

    public interface VisibilityListener {
    }

    public interface AspectListener {
    }

    public interface PlayPauseListener {
    }

    public interface ResetOrientationListener {
    }

    public interface AssetsOptionsListener {
        void onAssetsOptionSelected(com.prinorix.entity.assets.AssetsOptions option);
    }

    public interface ControlsDispatcher {
    }
}
