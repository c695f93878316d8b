package g.p.a.a;

/**
 * Stand-in for AndroidX's LinearOutSlowInInterpolator under the shrunk name the files use:
 * Material's decelerate curve, cubic-bezier(0, 0, 0.2, 1).
 */
public class c extends CubicBezierInterpolator {

    public c() {
        super(0f, 0f, 0.2f, 1f);
    }
}
