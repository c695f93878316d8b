// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Lines the target item up with the list's edges by {@link #calculateDtToFit} and the snap
 * preferences (by default just enough to show it whole). It scrolls at once, not animated.
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    /** How far to move a view spanning [viewStart, viewEnd] to fit the box as the preference asks. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference == SNAP_TO_START) {
            return boxStart - viewStart;
        } else if (snapPreference == SNAP_TO_END) {
            return boxEnd - viewEnd;
        } else if (viewStart < boxStart) {
            return boxStart - viewStart;
        }
        return viewEnd > boxEnd ? boxEnd - viewEnd : 0;
    }

    @Override
    void scrollToTarget(RecyclerView list, View target) {
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        Rect r = new Rect();
        list.decoratedBounds(target, r);
        int dx = layout.canScrollHorizontally() ? calculateDtToFit(r.left, r.right, list.getPaddingLeft(),
                list.getWidth() - list.getPaddingRight(), getHorizontalSnapPreference()) : 0;
        int dy = layout.canScrollVertically() ? calculateDtToFit(r.top, r.bottom, list.getPaddingTop(),
                list.getHeight() - list.getPaddingBottom(), getVerticalSnapPreference()) : 0;
        list.scrollBy(-dx, -dy);
    }
}
