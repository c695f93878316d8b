// Stand-in for androidx.recyclerview.widget.RecyclerView: a list that lays out and binds its adapter's items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A view group that shows the items of an {@link Adapter}, placed by a {@link LayoutManager}
 * ({@link LinearLayoutManager}, {@link GridLayoutManager}) as far as they fit. A layout pass keeps
 * the holders still showing their item, binds changed ones again and takes the others from the
 * unused holders of their type or from the adapter. Decorations add space around items; scroll
 * listeners hear of every scroll. No touch scrolling, flinging or animations.
 *
 * <p>Shrunk names the files use: {@code q} the recycler, {@code r0} scrollToPosition, {@code g}
 * addItemDecoration, {@code h} addOnScrollListener, {@code i0} removeOnScrollListener, {@code I}
 * findViewHolderForPosition; nested {@code c0}, {@code l_2} and {@code m_2} are the bases of
 * ViewHolder, ItemDecoration and LayoutManager under their shrunk names.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The recycler (shrunk name of mRecycler). */
    public final Recycler q = new Recycler();

    final State mState = new State();
    Adapter mAdapter;
    LayoutManager mLayout;
    private final AdapterDataObserver mObserver = new DataObserver();
    private final ArrayList<l_2> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnItemTouchListener mTouchTarget;
    /** The size and measure modes the layout manager fills: the spec's while measuring, else the view's. */
    int mLayoutWidth, mLayoutHeight, mWidthMode, mHeightMode;
    private boolean mBlockLayout;
    private int mFirstShown = NO_POSITION, mLastShown = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        reset();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(m_2 layout) {
        if (mLayout != null) {
            mLayout.b_3 = null;
        }
        reset();
        mLayout = (LayoutManager) layout;
        if (mLayout != null) {
            mLayout.b_3 = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    private void reset() {
        removeAllViews();
        q.mScrap.clear();
        q.mFree.clear();
        requestLayout();
    }

    /** A hint only: the list is measured on every pass. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
        q.mCacheSize = size;
        q.n();
    }

    /** Changes show at once here, so no animator runs. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(l_2 decor) {
        mDecorations.add(decor);
        requestLayout();
    }

    /** Shrunk name of {@link #addItemDecoration}. */
    public void g(l_2 decor) {
        addItemDecoration(decor);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Shrunk name of {@link #addOnScrollListener}. */
    public void h(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    /** Shrunk name of {@link #removeOnScrollListener}. */
    public void i0(OnScrollListener listener) {
        removeOnScrollListener(listener);
    }

    void dispatchScroll(int state, int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            if (state < 0) {
                listener.onScrolled(this, dx, dy);
            } else {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    /** Offers the touch to the item touch listeners; the first that takes it gets the rest of the gesture. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mTouchTarget = null;
        for (OnItemTouchListener listener : new ArrayList<>(mTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                mTouchTarget = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mTouchTarget == null) {
            return false;
        }
        mTouchTarget.onTouchEvent(this, e);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(mTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    /** Shrunk name of {@link #scrollToPosition}. */
    public void r0(int position) {
        scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    /** Moves the items by what the layout manager can scroll and tells the scroll listeners. */
    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        mBlockLayout = true;
        int dx = x != 0 && mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, q, mState) : 0;
        int dy = y != 0 && mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, q, mState) : 0;
        mBlockLayout = false;
        if (dx != 0 || dy != 0) {
            invalidate();
            dispatchScroll(-1, dx, dy);
        }
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return scrollEstimate(true, 0);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return scrollEstimate(true, 1);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return scrollEstimate(true, 2);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return scrollEstimate(false, 0);
    }

    private int scrollEstimate(boolean horizontal, int kind) {
        boolean scrolls = mLayout != null && (horizontal ? mLayout.canScrollHorizontally() : mLayout.canScrollVertically());
        return scrolls ? mLayout.computeScroll(kind) : 0;
    }

    /** Adding and removing item views during a pass asks for no new layout. */
    @Override
    public void requestLayout() {
        if (!mBlockLayout) {
            super.requestLayout();
        }
    }

    /** Wrapping sizes come from laying the items out within the spec and taking their bounds. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec), heightMode = MeasureSpec.getMode(heightSpec);
        Rect all = new Rect(), bounds = new Rect();
        if (mLayout != null && (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)) {
            layoutChildren(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec), widthMode, heightMode);
            for (int i = 0; i < getChildCount(); i++) {
                decoratedBounds(getChildAt(i), bounds);
                all.union(bounds);
            }
        }
        setMeasuredDimension(chooseSize(widthSpec, all.width() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                chooseSize(heightSpec, all.height() + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
    }

    private static int chooseSize(int spec, int desired, int min) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutNow();
    }

    /** Lays the items out in the view's size; tells the scroll listeners when the shown range changed. */
    void layoutNow() {
        layoutChildren(getWidth(), getHeight(), MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        int count = getChildCount();
        int first = count == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(0));
        int last = count == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(count - 1));
        if (first != mFirstShown || last != mLastShown) {
            mFirstShown = first;
            mLastShown = last;
            dispatchScroll(-1, 0, 0);
        }
    }

    private void layoutChildren(int width, int height, int widthMode, int heightMode) {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        mLayoutWidth = width;
        mLayoutHeight = height;
        mWidthMode = widthMode;
        mHeightMode = heightMode;
        mState.mItemCount = mAdapter.getItemCount();
        mBlockLayout = true;
        mLayout.onLayoutChildren(q, mState);
        mBlockLayout = false;
    }

    /** Puts the child at this index among the children, adding it if it is not one yet. */
    void attach(View child, int index) {
        if (child.getParent() == null) {
            addView(child, index);
        } else if (getChildAt(index) != child) {
            detachViewFromParent(child);
            attachViewToParent(child, index, child.getLayoutParams());
        }
    }

    /** Measures the child inside its margins and decorations; {@code used} is taken across the list by other cells. */
    void measureChild(View child, int used, boolean vertical) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets, offsets = new Rect();
        insets.setEmpty();
        for (l_2 decor : mDecorations) {
            offsets.setEmpty();
            decor.getItemOffsets(offsets, child, this, mState);
            insets.set(insets.left + offsets.left, insets.top + offsets.top, insets.right + offsets.right, insets.bottom + offsets.bottom);
        }
        int width = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        int height = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        child.measure(childSpec(mLayoutWidth, mWidthMode, width + (vertical ? used : 0), lp.width, !vertical),
                childSpec(mLayoutHeight, mHeightMode, height + (vertical ? 0 : used), lp.height, vertical));
    }

    private static int childSpec(int parentSize, int parentMode, int padding, int childSize, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childSize >= 0) {
            return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        } else if (canScroll && (childSize == LayoutParams.WRAP_CONTENT || parentMode == MeasureSpec.UNSPECIFIED)) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (childSize == LayoutParams.MATCH_PARENT || parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /** The child's size with its margins and decorations, down or across. */
    int decoratedSize(View child, boolean height) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect in = lp.mDecorInsets;
        return height ? child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin;
    }

    /** Places the child with the top left of its decorated box at this point. */
    void layoutDecorated(View child, int left, int top) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int l = left + lp.mDecorInsets.left + lp.leftMargin, t = top + lp.mDecorInsets.top + lp.topMargin;
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
    }

    void decoratedBounds(View child, Rect out) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect in = lp.mDecorInsets;
        out.set(child.getLeft() - in.left - lp.leftMargin, child.getTop() - in.top - lp.topMargin,
                child.getRight() + in.right + lp.rightMargin, child.getBottom() + in.bottom + lp.bottomMargin);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        return getChildViewHolder(child).mPosition;
    }

    /** Shrunk name of findViewHolderForPosition: the holder showing that item, or null. */
    public ViewHolder I(int position, boolean checkNewPosition) {
        for (ViewHolder holder : holders()) {
            if (holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    private List<ViewHolder> holders() {
        List<ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            holders.add(getChildViewHolder(getChildAt(i)));
        }
        return holders;
    }

    /** Keeps the shown holders' positions in step with the adapter's changes and asks for a layout. */
    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder holder : holders()) {
                holder.mPosition = NO_POSITION;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            for (ViewHolder holder : holders()) {
                if (holder.mPosition >= start && holder.mPosition < start + count) {
                    if (payload == null) {
                        holder.mBound = false;
                    } else {
                        if (holder.mPayloads == null) {
                            holder.mPayloads = new ArrayList<>();
                        }
                        holder.mPayloads.add(payload);
                    }
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            for (ViewHolder holder : holders()) {
                if (holder.mPosition >= start) {
                    holder.mPosition += count;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            for (ViewHolder holder : holders()) {
                if (holder.mPosition >= start + count) {
                    holder.mPosition -= count;
                } else if (holder.mPosition >= start) {
                    holder.mPosition = NO_POSITION;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            for (ViewHolder holder : holders()) {
                int p = holder.mPosition;
                if (p == from) {
                    holder.mPosition = to;
                } else if (from < to && p > from && p <= to) {
                    holder.mPosition--;
                } else if (from > to && p >= to && p < from) {
                    holder.mPosition++;
                }
            }
            requestLayout();
        }
    }

    /** Hands out item views: the shown ones by position, else unused holders of the type, else new ones. */
    public final class Recycler {
        /** The shown holders during a layout pass; those not taken again are recycled at its end. */
        final ArrayList<ViewHolder> mScrap = new ArrayList<>();
        /** Holders off the screen; bound again before reuse. */
        final ArrayList<ViewHolder> mFree = new ArrayList<>();
        int mCacheSize = 2;

        /** Shrunk name of updateViewCacheSize: keeps at most the cache size (and five) of unused holders. */
        public void n() {
            while (mFree.size() > mCacheSize + 5) {
                mFree.remove(0);
            }
        }

        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = take(mScrap, position, type);
            if (holder == null) {
                holder = take(mScrap, NO_POSITION, type);
            }
            if (holder == null) {
                holder = take(mFree, NO_POSITION, type);
            }
            if (holder == null) {
                holder = mAdapter.onCreateViewHolder(RecyclerView.this, type);
                holder.mItemViewType = type;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams params = lp instanceof LayoutParams ? (LayoutParams) lp : new LayoutParams(lp != null ? lp : generateDefaultLayoutParams());
                params.mViewHolder = holder;
                holder.itemView.setLayoutParams(params);
            }
            if (holder.mPosition != position || !holder.mBound || holder.mPayloads != null) {
                List<Object> payloads = holder.mBound && holder.mPosition == position && holder.mPayloads != null
                        ? holder.mPayloads : Collections.emptyList();
                holder.mPosition = position;
                holder.mBound = true;
                holder.mPayloads = null;
                holder.o = RecyclerView.this;
                mAdapter.onBindViewHolder(holder, position, payloads);
            }
            return holder.itemView;
        }

        private ViewHolder take(List<ViewHolder> from, int position, int type) {
            for (int i = 0; i < from.size(); i++) {
                if (from.get(i).mPosition == position && from.get(i).mItemViewType == type) {
                    return from.remove(i);
                }
            }
            return null;
        }

        /** Takes the unused scrap off the screen and keeps it for reuse. */
        void recycleScrap() {
            for (ViewHolder holder : mScrap) {
                removeView(holder.itemView);
                holder.mPosition = NO_POSITION;
                holder.mBound = false;
                mFree.add(holder);
            }
            mScrap.clear();
            n();
        }
    }

    /** What a layout pass knows; the files only make one to pass on. */
    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    /** Layout params of item views: margins, the holder and the decorations' insets. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }
    }

    /** Shrunk name of the view holder's base; {@code o} is the list the holder was last bound in. */
    public abstract static class c0 {
        public RecyclerView o;
    }

    /** Shrunk name of the item decoration's base, where its offsets are asked. */
    public abstract static class l_2 {
        /** Sets the space to leave around the item's view; none by default. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /**
     * Shrunk name of the layout manager's base: {@code b_3} the list it serves, {@code k} whether
     * item prefetch is on, {@code l} the prefetch count seen, {@code Y0} startSmoothScroll.
     */
    public abstract static class m_2 {
        public RecyclerView b_3;
        public boolean k = true;
        public int l;

        public void Y0(SmoothScroller smoothScroller) {
            ((LayoutManager) this).startSmoothScroll(smoothScroller);
        }
    }

    /** Holds an item view, its position and view type. */
    public abstract static class ViewHolder extends c0 {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        boolean mBound;
        List<Object> mPayloads;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Makes and binds the holders of the items and tells its observers of changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The adapter's observers (shrunk name of mObservable). */
        public final AdapterDataObservable o = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Binds again with the change payloads, or an empty list for a full bind. */
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            o.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            o.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            o.b();
        }

        public final void notifyItemChanged(int position) {
            o.changed(position, 1, null);
        }

        /** Shrunk name of {@link #notifyItemChanged(int)}. */
        public void d(int position) {
            notifyItemChanged(position);
        }

        public final void notifyItemChanged(int position, Object payload) {
            o.changed(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            o.changed(start, count, null);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            o.changed(start, count, payload);
        }

        public final void notifyItemInserted(int position) {
            o.d(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            o.d(start, count);
        }

        public final void notifyItemRemoved(int position) {
            o.e(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            o.e(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            o.moved(from, to);
        }
    }

    /** Told of an adapter's changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int start, int count, Object payload) {
        }

        public void onItemRangeInserted(int start, int count) {
        }

        public void onItemRangeRemoved(int start, int count) {
        }

        public void onItemRangeMoved(int from, int to, int count) {
        }
    }

    /** An adapter's observers; {@code b} notifyChanged, {@code d} / {@code e} items inserted / removed. */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void b() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public void d(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(start, count);
            }
        }

        public void e(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(start, count);
            }
        }

        void changed(int start, int count, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(start, count, payload);
            }
        }

        void moved(int from, int to) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(from, to, 1);
            }
        }
    }

    /**
     * Places the list's items; {@link LinearLayoutManager} is the one the files use. A smooth scroll
     * brings the target in at once, then lets the scroller line it up.
     */
    public abstract static class LayoutManager extends m_2 {
        public abstract void onLayoutChildren(Recycler recycler, State state);

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        /** Estimated scroll offset (0), shown extent (1) or whole range (2) along the scroll direction. */
        int computeScroll(int kind) {
            return 0;
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller scroller) {
            int target = scroller.getTargetPosition();
            if (target == NO_POSITION) {
                throw new IllegalArgumentException("Invalid target position");
            }
            RecyclerView list = b_3;
            if (list == null) {
                return;
            }
            View view = findViewByPosition(target);
            if (view == null) {
                scrollToPosition(target);
                list.layoutNow();
                view = findViewByPosition(target);
            }
            if (view != null) {
                list.dispatchScroll(SCROLL_STATE_SETTLING, 0, 0);
                scroller.scrollToTarget(list, view);
                list.dispatchScroll(SCROLL_STATE_IDLE, 0, 0);
            }
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = b_3 == null ? null : b_3.I(position, false);
            return holder == null ? null : holder.itemView;
        }

        public int getChildCount() {
            return b_3 == null ? 0 : b_3.getChildCount();
        }

        public View getChildAt(int index) {
            return b_3.getChildAt(index);
        }

        public int getPosition(View view) {
            return b_3.getChildAdapterPosition(view);
        }

        public int getItemCount() {
            return b_3 == null || b_3.mAdapter == null ? 0 : b_3.mAdapter.getItemCount();
        }

        public void requestLayout() {
            if (b_3 != null) {
                b_3.requestLayout();
            }
        }
    }

    /** Adds space around items. */
    public abstract static class ItemDecoration extends l_2 {
    }

    /** Told of the list's scrolls. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Offered the list's touches before its items. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Animates item changes; this list shows changes at once. */
    public abstract static class ItemAnimator {
    }

    /** Scrolls the list to a target item; {@link LinearSmoothScroller} lines it up. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        /** Scrolls the laid out target view to its place. */
        abstract void scrollToTarget(RecyclerView list, View target);
    }
}
