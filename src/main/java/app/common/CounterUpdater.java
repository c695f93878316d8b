package app.common;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Writes a counting animation's value into a text view with the given format ("%d", "%d pts").
 */
public final class CounterUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;
    public final String format;

    public CounterUpdater(TextView view, String format) {
        this.view = view;
        this.format = format;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(String.format(format, animation.getAnimatedValue()));
    }
}
