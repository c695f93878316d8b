package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;

/**
 * Base of the AndroidX interpolator stand-ins: the easing curve of a cubic Bezier from (0,0) to
 * (1,1) with control points (x1,y1) and (x2,y2), as CSS and Material name their curves.
 */
public abstract class CubicBezierInterpolator implements Interpolator {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    protected CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    private static float slope(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * p1 + 6f * u * t * (p2 - p1) + 3f * t * t * (1f - p2);
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // Finds t with x(t) = input: Newton steps, falling back to bisection where the slope is
        // flat. x(t) rises monotonically since both control x values lie in [0, 1].
        float t = input;
        for (int i = 0; i < 8; i++) {
            float error = bezier(t, x1, x2) - input;
            if (Math.abs(error) < 1e-6f && t >= 0f && t <= 1f) {
                return bezier(t, y1, y2);
            }
            float d = slope(t, x1, x2);
            if (Math.abs(d) < 1e-6f) {
                break;
            }
            t -= error / d;
        }
        float lo = 0f;
        float hi = 1f;
        t = input;
        for (int i = 0; i < 40; i++) {
            float x = bezier(t, x1, x2);
            if (Math.abs(x - input) < 1e-6f) {
                break;
            }
            if (x < input) {
                lo = t;
            } else {
                hi = t;
            }
            t = (lo + hi) / 2f;
        }
        return bezier(t, y1, y2);
    }
}
