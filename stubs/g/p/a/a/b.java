package g.p.a.a;

/**
 * Stand-in for AndroidX's FastOutSlowInInterpolator under the shrunk name the files use: Material's
 * standard curve, cubic-bezier(0.4, 0, 0.2, 1).
 */
public class b extends CubicBezierInterpolator {

    public b() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
