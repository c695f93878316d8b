// Stand-in for androidx.recyclerview.widget.GridLayoutManager: items in rows of equal spans.
package androidx.recyclerview.widget;

import android.content.Context;

/** A vertical {@link LinearLayoutManager} whose lines are rows of span-count items, each one span wide. */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int perLine() {
        return mSpanCount;
    }
}
