package app.core.ui.util.decoration;

/** The grid spreading under the name the guide rows use. */
public class EpgItemDecoration extends GridSpacingDecoration {
    public EpgItemDecoration(int spanCount, int width) {
        super(spanCount, width);
    }
}
