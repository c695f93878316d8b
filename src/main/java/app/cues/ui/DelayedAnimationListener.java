/*
 * When an animation ends, posts an AnimationEndRunnable for the poll fragment on the main looper,
 * to run 1500 ms later on the UI thread.
 */
package app.cues.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

public class DelayedAnimationListener extends AnimatorListenerAdapter {

    public final PollFragment fragment;

    public DelayedAnimationListener(PollFragment pollFragment) {
        fragment = pollFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new AnimationEndRunnable(this), 1500L);
    }
}
