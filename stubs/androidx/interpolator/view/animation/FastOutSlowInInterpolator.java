package androidx.interpolator.view.animation;

/**
 * Stand-in for AndroidX's FastOutSlowInInterpolator: Material's
 * standard curve, cubic-bezier(0.4, 0, 0.2, 1).
 */
public class FastOutSlowInInterpolator extends CubicBezierInterpolator {

    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
