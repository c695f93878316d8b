package app.cues.ui;

import android.view.View;

/** After the result banner has shown: the banner goes and the main video pauses. */
public final class AnimationEndRunnable implements Runnable {

    public final DelayedAnimationListener listener;

    public AnimationEndRunnable(DelayedAnimationListener delayedAnimationListener) {
        listener = delayedAnimationListener;
    }

    @Override
    public final void run() {
        PollFragment fragment = listener.fragment;
        if (fragment.completionView != null) {
            fragment.completionView.setVisibility(View.GONE);
        }
        fragment.stopPlayback();
    }
}
