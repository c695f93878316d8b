// Stand-in for androidx.recyclerview.widget.GridLayoutManager: items in rows (or columns) of spans.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places items in rows of {@code spanCount} equal cells (columns when horizontal). An item takes
 * {@link SpanSizeLookup#getSpanSize} cells; a row ends when the next item does not fit. The filling
 * and scrolling are those of {@link LinearLayoutManager}, one row at a time.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_SPAN_COUNT = -1;

    private int mSpanCount = DEFAULT_SPAN_COUNT;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(1);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        mSpanSizeLookup.invalidateSpanIndexCache();
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    int getSpanCountForLayout() {
        return mSpanCount;
    }

    @Override
    int getSpanSizeForLayout(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }

    @Override
    void assignSpan(View view, int spanIndex, int spanSize) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).mSpanIndex = spanIndex;
            ((LayoutParams) lp).mSpanSize = spanSize;
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        mSpanSizeLookup.invalidateSpanIndexCache();
        super.onItemsChanged(recyclerView);
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        mSpanSizeLookup.invalidateSpanIndexCache();
        super.onItemsAdded(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        mSpanSizeLookup.invalidateSpanIndexCache();
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        mSpanSizeLookup.invalidateSpanIndexCache();
        super.onItemsMoved(recyclerView, from, to, itemCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** How many cells each item takes. */
    public abstract static class SpanSizeLookup {
        private final SparseIntArray mSpanIndexCache = new SparseIntArray();
        private boolean mCacheSpanIndices;

        public abstract int getSpanSize(int position);

        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
            if (!cacheSpanIndices) {
                mSpanIndexCache.clear();
            }
            mCacheSpanIndices = cacheSpanIndices;
        }

        public boolean isSpanIndexCacheEnabled() {
            return mCacheSpanIndices;
        }

        public void invalidateSpanIndexCache() {
            mSpanIndexCache.clear();
        }

        /** The cell the item starts in, counting the items before it from the first. */
        public int getSpanIndex(int position, int spanCount) {
            int size = getSpanSize(position);
            if (size >= spanCount) {
                return 0;
            }
            if (mCacheSpanIndices) {
                int cached = mSpanIndexCache.get(position, -1);
                if (cached != -1) {
                    return cached;
                }
            }
            int span = 0;
            for (int i = 0; i < position; i++) {
                int itemSize = Math.min(getSpanSize(i), spanCount);
                span += itemSize;
                if (span == spanCount) {
                    span = 0;
                } else if (span > spanCount) {
                    span = itemSize;
                }
            }
            int result = span + size <= spanCount ? span : 0;
            if (mCacheSpanIndices) {
                mSpanIndexCache.put(position, result);
            }
            return result;
        }

        /** The row the item is in. */
        public int getSpanGroupIndex(int adapterPosition, int spanCount) {
            int span = 0;
            int group = 0;
            for (int i = 0; i < adapterPosition; i++) {
                int size = Math.min(getSpanSize(i), spanCount);
                span += size;
                if (span == spanCount) {
                    span = 0;
                    group++;
                } else if (span > spanCount) {
                    span = size;
                    group++;
                }
            }
            if (span + Math.min(getSpanSize(adapterPosition), spanCount) > spanCount) {
                group++;
            }
            return group;
        }
    }

    /** One cell per item. */
    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            return position % spanCount;
        }
    }

    /** Item layout parameters that also tell the item's cell. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int INVALID_SPAN_ID = -1;

        int mSpanIndex = INVALID_SPAN_ID;
        int mSpanSize = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public int getSpanIndex() {
            return mSpanIndex;
        }

        public int getSpanSize() {
            return mSpanSize;
        }
    }
}
