// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items in a vertical or horizontal line.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;

import java.util.ArrayList;

/**
 * Lays the items out one line after another from the start edge (the end edge when reversed), as
 * many as fit. The list's place is the first shown line and the distance of its start from the
 * start edge; scrolling moves that place and lays the items out again, never past either end. A
 * line is one item here and a row of spans in {@link GridLayoutManager}.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private final boolean mReverseLayout;
    private int mAnchorPos;
    private int mAnchorOffset;
    private int mPendingPos = RecyclerView.NO_POSITION;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    /** The constructor under the form the files call, without the unused context. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /** Items a line holds: one here, the span count in a grid. */
    int perLine() {
        return 1;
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
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPos = position;
        requestLayout();
    }

    public int findFirstVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(0));
    }

    public int findLastVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(getChildCount() - 1));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mPendingPos != RecyclerView.NO_POSITION) {
            mAnchorPos = mPendingPos;
            mAnchorOffset = 0;
            mPendingPos = RecyclerView.NO_POSITION;
        } else {
            findAnchor();
        }
        fill(recycler, 0);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0) {
            return 0;
        }
        findAnchor();
        int d = mReverseLayout ? -delta : delta;
        int consumed = d - fill(recycler, d);
        return mReverseLayout ? -consumed : consumed;
    }

    /** Takes the place from the shown item first in the adapter (after its changes). */
    private void findAnchor() {
        View anchor = null;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (position != RecyclerView.NO_POSITION && (anchor == null || position < getPosition(anchor))) {
                anchor = getChildAt(i);
            }
        }
        if (anchor != null) {
            Rect r = new Rect();
            b_3.decoratedBounds(anchor, r);
            mAnchorPos = getPosition(anchor);
            mAnchorOffset = mOrientation == VERTICAL
                    ? (mReverseLayout ? b_3.mLayoutHeight - b_3.getPaddingBottom() - r.bottom : r.top - b_3.getPaddingTop())
                    : (mReverseLayout ? b_3.mLayoutWidth - b_3.getPaddingRight() - r.right : r.left - b_3.getPaddingLeft());
        }
    }

    /**
     * Lays the lines out from the place moved on by delta: fills gaps before the first line and
     * after the last, pulls the first item to the start edge and the last to the end edge when
     * the move went past them. Returns how much those pulls gave back of the move.
     */
    private int fill(RecyclerView.Recycler recycler, int delta) {
        RecyclerView list = b_3;
        for (int i = 0; i < getChildCount(); i++) {
            recycler.mScrap.add(list.getChildViewHolder(getChildAt(i)));
        }
        boolean vertical = mOrientation == VERTICAL;
        int count = getItemCount(), per = perLine();
        int across = vertical ? list.mLayoutWidth - list.getPaddingLeft() - list.getPaddingRight()
                : list.mLayoutHeight - list.getPaddingTop() - list.getPaddingBottom();
        int space = vertical ? list.mLayoutHeight - list.getPaddingTop() - list.getPaddingBottom()
                : list.mLayoutWidth - list.getPaddingLeft() - list.getPaddingRight();
        if ((vertical ? list.mHeightMode : list.mWidthMode) == MeasureSpec.UNSPECIFIED) {
            space = Integer.MAX_VALUE / 2;
        }
        int cell = across / per;
        ArrayList<View[]> lines = new ArrayList<>();
        ArrayList<Integer> sizes = new ArrayList<>();
        int first = count == 0 ? 0 : Math.min(Math.max(mAnchorPos, 0), count - 1) / per * per;
        int next = first, start = mAnchorOffset - delta, end = start, moved = 0;
        while (count > 0) {
            if (start > 0 && first > 0) {
                View[] line = line(recycler, first - per, first, across - cell);
                lines.add(0, line);
                sizes.add(0, size(line));
                first -= per;
                start -= sizes.get(0);
            } else if (start > 0) {
                moved -= start;
                end -= start;
                start = 0;
            } else if (end < space && next < count) {
                View[] line = line(recycler, next, Math.min(next + per, count), across - cell);
                lines.add(line);
                sizes.add(size(line));
                next += line.length;
                end += sizes.get(sizes.size() - 1);
            } else if (end < space && (start < 0 || first > 0)) {
                moved += space - end;
                start += space - end;
                end = space;
            } else {
                break;
            }
        }
        while (lines.size() > 1 && start + sizes.get(0) <= 0) {
            for (View view : lines.remove(0)) {
                recycler.mScrap.add(list.getChildViewHolder(view));
            }
            start += sizes.remove(0);
            first += per;
        }
        mAnchorPos = first;
        mAnchorOffset = start;
        int index = 0, at = start;
        for (int i = 0; i < lines.size(); i++) {
            View[] line = lines.get(i);
            for (int j = 0; j < line.length; j++) {
                View view = line[j];
                list.attach(view, index++);
                int along = list.decoratedSize(view, vertical);
                int a = mReverseLayout
                        ? (vertical ? list.mLayoutHeight - list.getPaddingBottom() : list.mLayoutWidth - list.getPaddingRight()) - at - along
                        : (vertical ? list.getPaddingTop() : list.getPaddingLeft()) + at;
                int c = (vertical ? list.getPaddingLeft() : list.getPaddingTop()) + j * cell;
                list.layoutDecorated(view, vertical ? c : a, vertical ? a : c);
            }
            at += sizes.get(i);
        }
        recycler.recycleScrap();
        return moved;
    }

    /** The bound and measured views of items [from, to); each leaves {@code used} of the width across to the others. */
    private View[] line(RecyclerView.Recycler recycler, int from, int to, int used) {
        View[] views = new View[to - from];
        for (int i = from; i < to; i++) {
            views[i - from] = recycler.getViewForPosition(i);
            b_3.measureChild(views[i - from], used, mOrientation == VERTICAL);
        }
        return views;
    }

    private int size(View[] line) {
        int size = 0;
        for (View view : line) {
            size = Math.max(size, b_3.decoratedSize(view, mOrientation == VERTICAL));
        }
        return size;
    }

    /** Estimates from the shown lines' mean size, as scroll bars do. */
    @Override
    int computeScroll(int kind) {
        int n = getChildCount(), per = perLine();
        if (n == 0) {
            return 0;
        }
        boolean vertical = mOrientation == VERTICAL;
        Rect all = new Rect(), last = new Rect();
        b_3.decoratedBounds(getChildAt(0), all);
        b_3.decoratedBounds(getChildAt(n - 1), last);
        all.union(last);
        int area = vertical ? all.height() : all.width();
        float lineSize = area / (float) Math.max(1, getPosition(getChildAt(n - 1)) / per - mAnchorPos / per + 1);
        if (kind == 2) {
            return Math.round(lineSize * ((getItemCount() + per - 1) / per));
        } else if (kind == 1) {
            return Math.min(area, vertical ? b_3.getHeight() - b_3.getPaddingTop() - b_3.getPaddingBottom()
                    : b_3.getWidth() - b_3.getPaddingLeft() - b_3.getPaddingRight());
        }
        return Math.round(mAnchorPos / per * lineSize - mAnchorOffset);
    }
}
