// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items in one vertical or horizontal line.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Places a list's items one after another, top to bottom ({@link #VERTICAL}) or left to right
 * ({@link #HORIZONTAL}), or from the far end when {@code reverseLayout}. The list remembers the
 * first visible row and how far it is scrolled past; each layout fills the visible length from
 * there, closes gaps at either end, and keeps only the rows that show. {@link GridLayoutManager}
 * reuses the same filling with several items to a row.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private static final int UNBOUNDED = Integer.MAX_VALUE / 4;

    int mOrientation = VERTICAL;
    boolean mReverseLayout;
    boolean mStackFromEnd;
    private boolean mSmoothScrollbarEnabled = true;
    private boolean mRecycleChildrenOnDetach;
    private int mInitialPrefetchItemCount = 2;

    /** First position of the first visible row, and where that row starts (0 = at the padding). */
    int mAnchorPosition;
    int mAnchorOffset;
    int mPendingScrollPosition = RecyclerView.NO_POSITION;
    int mPendingScrollOffset = INVALID_OFFSET;
    private boolean mLaidOutOnce;

    /** First position of every row, from the last layout pass. */
    int[] mRowStarts = new int[0];
    private int mShiftInLastFill;
    private int mFirstRowIndex;
    private int mLastRowIndex;
    private int mFirstRowStart;
    private int mLastRowEnd;
    private int mVisibleSpace;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    /** The form the files call, without the unused context. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this(null, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
    }

    // ---- settings ----

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout != mReverseLayout) {
            mReverseLayout = reverseLayout;
            requestLayout();
        }
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd != mStackFromEnd) {
            mStackFromEnd = stackFromEnd;
            mLaidOutOnce = false;
            requestLayout();
        }
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        mSmoothScrollbarEnabled = enabled;
    }

    public boolean isSmoothScrollbarEnabled() {
        return mSmoothScrollbarEnabled;
    }

    public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
        mRecycleChildrenOnDetach = recycleChildrenOnDetach;
    }

    public boolean getRecycleChildrenOnDetach() {
        return mRecycleChildrenOnDetach;
    }

    public void setInitialPrefetchItemCount(int itemCount) {
        mInitialPrefetchItemCount = itemCount;
    }

    public int getInitialPrefetchItemCount() {
        return mInitialPrefetchItemCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        if (mRecycleChildrenOnDetach) {
            removeAndRecycleAllViews(recycler);
        }
    }

    // ---- rows (one item each here; the grid puts several in a row) ----

    int getSpanCountForLayout() {
        return 1;
    }

    int getSpanSizeForLayout(int position) {
        return 1;
    }

    void assignSpan(View view, int spanIndex, int spanSize) {
    }

    void computeRowStarts(int itemCount) {
        int spanCount = getSpanCountForLayout();
        if (spanCount <= 1) {
            mRowStarts = null;
            return;
        }
        int[] starts = new int[itemCount];
        int rows = 0;
        int used = spanCount;
        for (int pos = 0; pos < itemCount; pos++) {
            int size = Math.max(1, Math.min(getSpanSizeForLayout(pos), spanCount));
            if (used + size > spanCount) {
                starts[rows++] = pos;
                used = 0;
            }
            used += size;
        }
        int[] trimmed = new int[rows];
        System.arraycopy(starts, 0, trimmed, 0, rows);
        mRowStarts = trimmed;
    }

    int rowIndexOf(int position) {
        if (mRowStarts == null) {
            return position;
        }
        int lo = 0;
        int hi = mRowStarts.length - 1;
        int found = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (mRowStarts[mid] <= position) {
                found = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return found;
    }

    int rowStartOf(int position) {
        if (mRowStarts == null || mRowStarts.length == 0) {
            return Math.max(0, position);
        }
        return mRowStarts[rowIndexOf(position)];
    }

    int rowCount(int itemCount) {
        return mRowStarts == null ? itemCount : mRowStarts.length;
    }

    /** Items of one row, measured but not yet placed. */
    static final class Row {
        int first;
        int end;
        int size;
        int start;
        final ArrayList<View> views = new ArrayList<>();
        final ArrayList<Integer> spanIndexes = new ArrayList<>();
    }

    private boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    private int mainSize() {
        return isVertical() ? getHeight() : getWidth();
    }

    private boolean mainUnbounded() {
        return (isVertical() ? getHeightMode() : getWidthMode()) == MeasureSpec.UNSPECIFIED;
    }

    /** Padding at the side the items start from. */
    private int mainPadStart() {
        if (isVertical()) {
            return mReverseLayout ? getPaddingBottom() : getPaddingTop();
        }
        return mReverseLayout ? getPaddingRight() : getPaddingLeft();
    }

    private int mainPadEnd() {
        if (isVertical()) {
            return mReverseLayout ? getPaddingTop() : getPaddingBottom();
        }
        return mReverseLayout ? getPaddingLeft() : getPaddingRight();
    }

    private Row buildRow(RecyclerView.Recycler recycler, int first, int itemCount) {
        Row row = new Row();
        row.first = first;
        int spanCount = getSpanCountForLayout();
        int used = 0;
        int pos = first;
        boolean vertical = isVertical();
        int crossSize = vertical ? getWidth() : getHeight();
        int crossMode = vertical ? getWidthMode() : getHeightMode();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = mainPadStart() + mainPadEnd();
        android.graphics.Rect insets = new android.graphics.Rect();
        while (pos < itemCount) {
            int span = Math.max(1, Math.min(getSpanSizeForLayout(pos), spanCount));
            if (used > 0 && used + span > spanCount) {
                break;
            }
            View view = recycler.getViewForPosition(pos);
            assignSpan(view, used, span);
            calculateItemDecorationsForChild(view, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int crossExtra = vertical
                    ? lp.leftMargin + lp.rightMargin + insets.left + insets.right
                    : lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int mainExtra = vertical
                    ? lp.topMargin + lp.bottomMargin + insets.top + insets.bottom
                    : lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int crossDimension = vertical ? lp.width : lp.height;
            int mainDimension = vertical ? lp.height : lp.width;
            int crossSpec;
            if (spanCount <= 1) {
                crossSpec = getChildMeasureSpec(crossSize, crossMode, crossPadding + crossExtra, crossDimension, false);
            } else {
                int avail = Math.max(0, crossSize - crossPadding);
                int cell = avail * (used + span) / spanCount - avail * used / spanCount;
                int cellMode = crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY;
                crossSpec = getChildMeasureSpec(cell, cellMode, crossExtra, crossDimension, false);
            }
            int mainSpec = getChildMeasureSpec(mainSize(), vertical ? getHeightMode() : getWidthMode(),
                    mainPadding + mainExtra, mainDimension, true);
            if (vertical) {
                view.measure(crossSpec, mainSpec);
            } else {
                view.measure(mainSpec, crossSpec);
            }
            int mainDecorated = (vertical ? view.getMeasuredHeight() : view.getMeasuredWidth()) + mainExtra;
            row.size = Math.max(row.size, mainDecorated);
            row.views.add(view);
            row.spanIndexes.add(used);
            used += span;
            pos++;
            if (used >= spanCount) {
                break;
            }
        }
        row.end = pos;
        return row;
    }

    private void placeRow(Row row) {
        boolean vertical = isVertical();
        int spanCount = getSpanCountForLayout();
        int crossSize = vertical ? getWidth() : getHeight();
        int crossPadStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int avail = Math.max(0, crossSize - crossPadding);
        for (int i = 0; i < row.views.size(); i++) {
            View view = row.views.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int mainDecorated = vertical
                    ? getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
                    : getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int crossDecorated = vertical
                    ? getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
                    : getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            int mainStart = mReverseLayout
                    ? mainSize() - mainPadStart() - row.start - mainDecorated
                    : mainPadStart() + row.start;
            int crossStart = crossPadStart;
            if (spanCount > 1) {
                crossStart += avail * row.spanIndexes.get(i) / spanCount;
            }
            if (vertical) {
                layoutDecoratedWithMargins(view, crossStart, mainStart, crossStart + crossDecorated, mainStart + mainDecorated);
            } else {
                layoutDecoratedWithMargins(view, mainStart, crossStart, mainStart + mainDecorated, crossStart + crossDecorated);
            }
        }
    }

    private static void shiftRows(ArrayList<Row> rows, int shift) {
        for (Row row : rows) {
            row.start += shift;
        }
    }

    /** Fills the visible length from the anchor row, closing gaps at both ends. */
    private void fillRows(RecyclerView.Recycler recycler, int itemCount, boolean alignAnchorToEnd) {
        boolean unbounded = mainUnbounded();
        int padStart = mainPadStart();
        int padEnd = mainPadEnd();
        int space = unbounded ? UNBOUNDED : Math.max(0, mainSize() - padStart - padEnd);
        boolean clip = getClipToPadding();
        int lo = unbounded || clip ? 0 : -padStart;
        int hi = unbounded ? UNBOUNDED : (clip ? space : space + padEnd);
        if (unbounded) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            alignAnchorToEnd = false;
        }
        mShiftInLastFill = 0;
        ArrayList<Row> rows = new ArrayList<>();
        Row anchor = buildRow(recycler, mAnchorPosition, itemCount);
        anchor.start = alignAnchorToEnd ? space - anchor.size : mAnchorOffset;
        rows.add(anchor);
        int cursor = anchor.start + anchor.size;
        int pos = anchor.end;
        while (pos < itemCount && cursor < hi) {
            Row row = buildRow(recycler, pos, itemCount);
            row.start = cursor;
            rows.add(row);
            cursor += row.size;
            pos = row.end;
        }
        if (!unbounded && pos >= itemCount && cursor < space) {
            int shift = space - cursor;
            shiftRows(rows, shift);
            mShiftInLastFill += shift;
            cursor = space;
        }
        int firstStart = rows.get(0).start;
        while (rows.get(0).first > 0 && firstStart > lo) {
            Row row = buildRow(recycler, rowStartOf(rows.get(0).first - 1), itemCount);
            firstStart -= row.size;
            row.start = firstStart;
            rows.add(0, row);
        }
        if (rows.get(0).first == 0 && firstStart > 0) {
            shiftRows(rows, -firstStart);
            mShiftInLastFill -= firstStart;
            cursor -= firstStart;
            pos = rows.get(rows.size() - 1).end;
            while (pos < itemCount && cursor < hi) {
                Row row = buildRow(recycler, pos, itemCount);
                row.start = cursor;
                rows.add(row);
                cursor += row.size;
                pos = row.end;
            }
        }

        ArrayList<Row> visible = new ArrayList<>();
        for (Row row : rows) {
            boolean shows = unbounded || (row.start < hi
                    && (row.start + row.size > lo || row.size == 0 && row.start >= lo));
            if (shows) {
                visible.add(row);
            }
        }
        if (visible.isEmpty()) {
            visible.add(rows.contains(anchor) ? anchor : rows.get(0));
        }
        for (Row row : rows) {
            if (!visible.contains(row)) {
                for (View view : row.views) {
                    recycler.discardView(view);
                }
            }
        }
        int index = 0;
        for (Row row : visible) {
            for (View view : row.views) {
                addView(view, index++);
            }
            placeRow(row);
        }
        Row first = visible.get(0);
        Row last = visible.get(visible.size() - 1);
        mAnchorPosition = first.first;
        mAnchorOffset = first.start;
        mFirstRowIndex = rowIndexOf(first.first);
        mLastRowIndex = rowIndexOf(last.first);
        mFirstRowStart = first.start;
        mLastRowEnd = last.start + last.size;
        mVisibleSpace = unbounded ? mLastRowEnd - mFirstRowStart : space;
    }

    // ---- layout ----

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        detachAndScrapAttachedViews(recycler);
        if (itemCount == 0) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            mRowStarts = new int[0];
            if (!state.isMeasuring()) {
                mPendingScrollPosition = RecyclerView.NO_POSITION;
            }
            return;
        }
        computeRowStarts(itemCount);
        boolean alignEnd = false;
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            int target = Math.max(0, Math.min(mPendingScrollPosition, itemCount - 1));
            if (mPendingScrollOffset != INVALID_OFFSET) {
                mAnchorPosition = rowStartOf(target);
                mAnchorOffset = mPendingScrollOffset;
            } else if (mLaidOutOnce && isRowFullyVisible(target)) {
                // Already in view: nothing moves.
                mAnchorPosition = rowStartOf(Math.min(mAnchorPosition, itemCount - 1));
            } else if (!mLaidOutOnce || target < mAnchorPosition) {
                mAnchorPosition = rowStartOf(target);
                mAnchorOffset = 0;
            } else {
                mAnchorPosition = rowStartOf(target);
                alignEnd = true;
            }
            if (!state.isMeasuring()) {
                mPendingScrollPosition = RecyclerView.NO_POSITION;
                mPendingScrollOffset = INVALID_OFFSET;
            }
        } else if (mStackFromEnd && !mLaidOutOnce) {
            mAnchorPosition = rowStartOf(itemCount - 1);
            alignEnd = true;
        } else {
            mAnchorPosition = rowStartOf(Math.max(0, Math.min(mAnchorPosition, itemCount - 1)));
        }
        fillRows(recycler, itemCount, alignEnd);
        if (!state.isMeasuring()) {
            mLaidOutOnce = true;
        }
    }

    private boolean isRowFullyVisible(int position) {
        View view = findViewByPosition(position);
        if (view == null) {
            return false;
        }
        int[] range = visibleRange();
        int start = isVertical() ? getDecoratedTop(view) : getDecoratedLeft(view);
        int end = isVertical() ? getDecoratedBottom(view) : getDecoratedRight(view);
        return start >= range[0] && end <= range[1];
    }

    /** The physical span (top..bottom or left..right) where items show. */
    private int[] visibleRange() {
        boolean clip = getClipToPadding();
        if (isVertical()) {
            return new int[] {clip ? getPaddingTop() : 0, clip ? getHeight() - getPaddingBottom() : getHeight()};
        }
        return new int[] {clip ? getPaddingLeft() : 0, clip ? getWidth() - getPaddingRight() : getWidth()};
    }

    // ---- saved state ----

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt("anchorPosition", mAnchorPosition);
        state.putInt("anchorOffset", mAnchorOffset);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mPendingScrollPosition = bundle.getInt("anchorPosition", 0);
            mPendingScrollOffset = bundle.getInt("anchorOffset", 0);
            requestLayout();
        }
    }

    // ---- scrolling ----

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (getChildCount() == 0 || delta == 0 || itemCount == 0 || mainUnbounded()) {
            return 0;
        }
        int logical = mReverseLayout ? -delta : delta;
        mAnchorOffset -= logical;
        detachAndScrapAttachedViews(recycler);
        computeRowStarts(itemCount);
        mAnchorPosition = rowStartOf(Math.max(0, Math.min(mAnchorPosition, itemCount - 1)));
        fillRows(recycler, itemCount, false);
        int consumed = logical - mShiftInLastFill;
        return mReverseLayout ? -consumed : consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = INVALID_OFFSET;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int firstPosition = findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            firstPosition = getPosition(getChildAt(0));
        }
        int direction = targetPosition < firstPosition ? -1 : 1;
        if (mReverseLayout) {
            direction = -direction;
        }
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    // ---- adapter changes keep the first visible item in place ----

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (getChildCount() > 0 && positionStart <= mAnchorPosition) {
            mAnchorPosition += itemCount;
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (mAnchorPosition >= positionStart + itemCount) {
            mAnchorPosition -= itemCount;
        } else if (mAnchorPosition >= positionStart) {
            mAnchorPosition = positionStart;
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        if (mAnchorPosition == from) {
            mAnchorPosition = to;
        } else if (from < to && mAnchorPosition > from && mAnchorPosition <= to) {
            mAnchorPosition--;
        } else if (from > to && mAnchorPosition >= to && mAnchorPosition < from) {
            mAnchorPosition++;
        }
    }

    // ---- visible items ----

    private int findVisible(boolean first, boolean completely) {
        int[] range = visibleRange();
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int start = isVertical() ? getDecoratedTop(child) : getDecoratedLeft(child);
            int end = isVertical() ? getDecoratedBottom(child) : getDecoratedRight(child);
            boolean shows = completely ? start >= range[0] && end <= range[1] : start < range[1] && end > range[0];
            if (!shows) {
                continue;
            }
            int pos = getPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (found == RecyclerView.NO_POSITION || (first ? pos < found : pos > found)) {
                found = pos;
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    // ---- scroll bars ----

    private float averageRowSize() {
        int rows = mLastRowIndex - mFirstRowIndex + 1;
        return rows > 0 ? (float) (mLastRowEnd - mFirstRowStart) / rows : 0f;
    }

    private int scrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.round(mFirstRowIndex * averageRowSize()) - mFirstRowStart);
    }

    private int scrollExtent() {
        if (getChildCount() == 0) {
            return 0;
        }
        return mVisibleSpace;
    }

    private int scrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        float average = averageRowSize();
        int totalRows = rowCount(getItemCount());
        int before = Math.round(mFirstRowIndex * average);
        int after = Math.round(Math.max(0, totalRows - mLastRowIndex - 1) * average);
        return before + (mLastRowEnd - mFirstRowStart) + after;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollOffset();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return scrollExtent();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return scrollExtent();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return scrollRange();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return scrollRange();
    }
}
