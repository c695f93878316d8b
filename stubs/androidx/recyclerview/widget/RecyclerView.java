// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that binds adapter items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.AbsSavedState;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A view group that shows the items of an {@link Adapter}, placed by a {@link LayoutManager}
 * ({@link LinearLayoutManager}, {@link GridLayoutManager}). Each layout pass asks the layout
 * manager to fill the visible area: holders of items still on screen are reused as they are,
 * holders whose item was notified as changed are bound again, and new items get a holder from the
 * pool of unused ones or a new one from the adapter. Item decorations add space around items,
 * scroll listeners hear about every scroll, and drags and flings scroll the list.
 *
 * <p>Shrunk names the files use: {@code q} the recycler (mRecycler), {@code r0} scrollToPosition,
 * {@code g} addItemDecoration, {@code h} addOnScrollListener, {@code i0} removeOnScrollListener,
 * {@code I} findViewHolderForPosition; nested {@code c0} (ViewHolder), {@code l_2}
 * (ItemDecoration) and {@code m_2} (LayoutManager) are the shrunk names of the nested types.
 */
public class RecyclerView extends ViewGroup {
    private static final String TAG = "RecyclerView";

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int TOUCH_SLOP_DEFAULT = 0;
    public static final int TOUCH_SLOP_PAGING = 1;

    static final Interpolator QUINTIC_INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The recycler (shrunk name of mRecycler). */
    public final Recycler q = new Recycler();

    final State mState = new State();
    Adapter mAdapter;
    LayoutManager mLayout;
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private OnScrollListener mScrollListener;
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingOnItemTouchListener;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private boolean mHasFixedSize;
    private boolean mClipToPadding = true;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mLayoutDepth;
    private boolean mLayoutRequestEaten;
    private int mLastFirstPosition = NO_POSITION;
    private int mLastLastPosition = NO_POSITION;
    private int mLastChildCount = -1;

    private final ViewFlinger mViewFlinger;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private int mScrollPointerId = -1;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mLastTouchX;
    private int mLastTouchY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScrollContainer(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mViewFlinger = new ViewFlinger(context);
        setWillNotDraw(getOverScrollMode() == View.OVER_SCROLL_NEVER);
    }

    // ---- adapter ----

    public void setAdapter(Adapter adapter) {
        swapAdapterInternal(adapter);
        requestLayout();
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        swapAdapterInternal(adapter);
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void swapAdapterInternal(Adapter adapter) {
        stopScroll();
        Adapter oldAdapter = mAdapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
            oldAdapter.onDetachedFromRecyclerView(this);
        }
        removeAndRecycleAllChildren();
        q.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        if (mLayout != null) {
            mLayout.onAdapterChanged(oldAdapter, adapter);
        }
        mState.mStructureChanged = true;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void setItemViewCacheSize(int size) {
        q.setViewCacheSize(size);
    }

    public void setItemAnimator(ItemAnimator animator) {
        if (mItemAnimator != null) {
            mItemAnimator.endAnimations();
        }
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public boolean isAnimating() {
        return mItemAnimator != null && mItemAnimator.isRunning();
    }

    // ---- layout manager ----

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (mLayout != null) {
            removeAndRecycleAllChildren();
            mLayout.onDetachedFromWindow(this, q);
            mLayout.setRecyclerView(null);
        }
        q.clear();
        mLayout = layout;
        if (layout != null) {
            if (layout.b_3 != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.b_3);
            }
            layout.setRecyclerView(this);
            if (isAttachedToWindow()) {
                layout.onAttachedToWindow(this);
            }
        }
        q.n();
        requestLayout();
    }

    /** Takes the layout manager under its shrunk type name; every such manager is a LayoutManager. */
    public void setLayoutManager(m_2 layout) {
        setLayoutManager((LayoutManager) layout);
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    // ---- decorations ----

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(false);
        }
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        markItemDecorInsetsDirty();
        requestLayout();
    }

    /** Shrunk name of {@link #addItemDecoration(ItemDecoration)}. */
    public void g(l_2 decor) {
        addItemDecoration((ItemDecoration) decor);
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(getOverScrollMode() == View.OVER_SCROLL_NEVER);
        }
        markItemDecorInsetsDirty();
        requestLayout();
    }

    public void removeItemDecorationAt(int index) {
        removeItemDecoration(getItemDecorationAt(index));
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mItemDecorations.get(index);
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void invalidateItemDecorations() {
        markItemDecorInsetsDirty();
        requestLayout();
    }

    void markItemDecorInsetsDirty() {
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).mInsetsDirty = true;
        }
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decoration.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        lp.mInsetsDirty = false;
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : new ArrayList<>(mItemDecorations)) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : new ArrayList<>(mItemDecorations)) {
            decoration.onDrawOver(c, this, mState);
        }
    }

    // ---- listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Shrunk name of {@link #addOnScrollListener(OnScrollListener)}. */
    public void h(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    /** Shrunk name of {@link #removeOnScrollListener(OnScrollListener)}. */
    public void i0(OnScrollListener listener) {
        removeOnScrollListener(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.remove(listener);
        if (mInterceptingOnItemTouchListener == listener) {
            mInterceptingOnItemTouchListener = null;
        }
    }

    /** Called after the list scrolled by the given amounts; subclasses may watch here. */
    public void onScrolled(int dx, int dy) {
    }

    /** Called when the scroll state changes; subclasses may watch here. */
    public void onScrollStateChanged(int state) {
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrollChanged(getScrollX(), getScrollY(), getScrollX() - dx, getScrollY() - dy);
        onScrolled(dx, dy);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            mViewFlinger.stop();
            if (mLayout != null && mLayout.mSmoothScroller != null && state == SCROLL_STATE_DRAGGING) {
                mLayout.mSmoothScroller.stop();
            }
        }
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
        onScrollStateChanged(state);
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    public int getScrollState() {
        return mScrollState;
    }

    // ---- scrolling ----

    /** Shrunk name of {@link #scrollToPosition(int)}. */
    public void r0(int position) {
        scrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout == null) {
            Log.e(TAG, "Cannot scroll to position a LayoutManager set.");
            return;
        }
        mLayout.scrollToPosition(position);
        awakenScrollBars();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout == null) {
            Log.e(TAG, "Cannot smooth scroll without a LayoutManager set.");
            return;
        }
        mLayout.smoothScrollToPosition(this, mState, position);
    }

    @Override
    public void scrollTo(int x, int y) {
        Log.w(TAG, "RecyclerView does not support scrolling to an absolute position. Use scrollToPosition instead");
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean canH = mLayout.canScrollHorizontally();
        boolean canV = mLayout.canScrollVertically();
        if (canH || canV) {
            scrollByInternal(canH ? x : 0, canV ? y : 0);
        }
    }

    /** Scrolls the content and tells the listeners; returns whether anything moved. */
    boolean scrollByInternal(int x, int y) {
        if (mAdapter == null || mLayout == null) {
            return false;
        }
        int consumedX = 0;
        int consumedY = 0;
        mState.mItemCount = mAdapter.getItemCount();
        mLayoutDepth++;
        try {
            if (x != 0) {
                consumedX = mLayout.scrollHorizontallyBy(x, q, mState);
            }
            if (y != 0) {
                consumedY = mLayout.scrollVerticallyBy(y, q, mState);
            }
        } finally {
            q.clearScrap();
            mLayoutDepth--;
            mLayoutRequestEaten = false;
        }
        if (consumedX != 0 || consumedY != 0) {
            rememberVisibleRange();
            dispatchOnScrolled(consumedX, consumedY);
            awakenScrollBars();
            invalidate();
        }
        return consumedX != 0 || consumedY != 0;
    }

    public void smoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy, null);
    }

    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        if (mLayout == null) {
            return;
        }
        if (!mLayout.canScrollHorizontally()) {
            dx = 0;
        }
        if (!mLayout.canScrollVertically()) {
            dy = 0;
        }
        if (dx != 0 || dy != 0) {
            mViewFlinger.smoothScrollBy(dx, dy, computeScrollDuration(dx, dy), interpolator);
        }
    }

    private int computeScrollDuration(int dx, int dy) {
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        int size = Math.abs(dx) > Math.abs(dy) ? getWidth() : getHeight();
        float ratio = size > 0 ? (float) distance / size : 1f;
        return Math.min((int) ((ratio + 1) * 300), 2000);
    }

    public boolean fling(int velocityX, int velocityY) {
        if (mLayout == null) {
            return false;
        }
        if (!mLayout.canScrollHorizontally() || Math.abs(velocityX) < mMinFlingVelocity) {
            velocityX = 0;
        }
        if (!mLayout.canScrollVertically() || Math.abs(velocityY) < mMinFlingVelocity) {
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        velocityX = Math.max(-mMaxFlingVelocity, Math.min(velocityX, mMaxFlingVelocity));
        velocityY = Math.max(-mMaxFlingVelocity, Math.min(velocityY, mMaxFlingVelocity));
        mViewFlinger.fling(velocityX, velocityY);
        return true;
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
        mViewFlinger.stop();
        if (mLayout != null && mLayout.mSmoothScroller != null) {
            mLayout.mSmoothScroller.stop();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mLayout == null || !mLayout.canScrollHorizontally()) {
            return false;
        }
        int offset = computeHorizontalScrollOffset();
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        return direction < 0 ? offset > 0 : offset < range;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || !mLayout.canScrollVertically()) {
            return false;
        }
        int offset = computeVerticalScrollOffset();
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        return direction < 0 ? offset > 0 : offset < range;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollOffset(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollExtent(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollRange(mState) : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollOffset(mState) : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollExtent(mState) : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollRange(mState) : 0;
    }

    // ---- focus ----

    /**
     * Moving focus past the last laid-out item scrolls the list by one item first, so that the
     * next item exists and can take the focus (as on a TV remote).
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        if (mLayout == null || mAdapter == null || isComputingLayout() || focused == null) {
            return result;
        }
        if (result != null && isDescendant(result)) {
            return result;
        }
        View itemView = findContainingItemView(focused);
        if (itemView == null) {
            return result;
        }
        int dx = 0;
        int dy = 0;
        boolean forward = direction == FOCUS_FORWARD;
        boolean backward = direction == FOCUS_BACKWARD;
        if (mLayout.canScrollVertically()) {
            if (direction == FOCUS_DOWN || forward) {
                dy = 1;
            } else if (direction == FOCUS_UP || backward) {
                dy = -1;
            }
        } else if (mLayout.canScrollHorizontally()) {
            if (direction == FOCUS_RIGHT || forward) {
                dx = 1;
            } else if (direction == FOCUS_LEFT || backward) {
                dx = -1;
            }
        }
        if (mLayout instanceof LinearLayoutManager && ((LinearLayoutManager) mLayout).getReverseLayout()) {
            dx = -dx;
            dy = -dy;
        }
        boolean canMove = dy != 0 ? canScrollVertically(dy) : dx != 0 && canScrollHorizontally(dx);
        if (!canMove) {
            return result;
        }
        int step = dy != 0 ? itemView.getHeight() : itemView.getWidth();
        scrollByInternal(dx * Math.max(1, step), dy * Math.max(1, step));
        if (focused.getParent() == null && focused != this && !isDescendant(focused)) {
            return result;
        }
        View next = android.view.FocusFinder.getInstance().findNextFocus(this, focused, direction);
        return next != null ? next : result;
    }

    private boolean isDescendant(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (!isComputingLayout() && focused != null) {
            Rect rect = new Rect(0, 0, focused.getWidth(), focused.getHeight());
            offsetDescendantRectToMyCoords(focused, rect);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams && focused == child) {
                Rect insets = ((LayoutParams) lp).mDecorInsets;
                rect.left -= insets.left;
                rect.top -= insets.top;
                rect.right += insets.right;
                rect.bottom += insets.bottom;
            }
            scrollRectIntoView(rect);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        Rect inMine = new Rect(rect);
        inMine.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
        boolean scrolled = scrollRectIntoView(inMine);
        return super.requestChildRectangleOnScreen(child, rect, immediate) || scrolled;
    }

    /** Scrolls the list (only in its scrolling direction) so the rectangle shows whole. */
    private boolean scrollRectIntoView(Rect rect) {
        if (mLayout == null || isComputingLayout() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int dx = 0;
        int dy = 0;
        if (mLayout.canScrollHorizontally()) {
            int start = getPaddingLeft();
            int end = getWidth() - getPaddingRight();
            if (rect.left < start || rect.width() > end - start) {
                dx = rect.left - start;
            } else if (rect.right > end) {
                dx = rect.right - end;
            }
        }
        if (mLayout.canScrollVertically()) {
            int start = getPaddingTop();
            int end = getHeight() - getPaddingBottom();
            if (rect.top < start || rect.height() > end - start) {
                dy = rect.top - start;
            } else if (rect.bottom > end) {
                dy = rect.bottom - end;
            }
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        return scrollByInternal(dx, dy);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mInterceptingOnItemTouchListener = null;
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                cancelScrollTouch();
                return true;
            }
        }
        if (mLayout == null) {
            return false;
        }
        boolean canH = mLayout.canScrollHorizontally();
        boolean canV = mLayout.canScrollVertically();
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = mLastTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int) (e.getY() + 0.5f);
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    return false;
                }
                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    boolean start = false;
                    if (canH && Math.abs(x - mInitialTouchX) > mTouchSlop) {
                        mLastTouchX = x;
                        start = true;
                    }
                    if (canV && Math.abs(y - mInitialTouchY) > mTouchSlop) {
                        mLastTouchY = y;
                        start = true;
                    }
                    if (start) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelScrollTouch();
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        boolean canH = mLayout.canScrollHorizontally();
        boolean canV = mLayout.canScrollVertically();
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = mLastTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int) (e.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    return false;
                }
                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                int dx = mLastTouchX - x;
                int dy = mLastTouchY - y;
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    boolean start = false;
                    if (canH && Math.abs(dx) > mTouchSlop) {
                        dx = dx > 0 ? dx - mTouchSlop : dx + mTouchSlop;
                        start = true;
                    }
                    if (canV && Math.abs(dy) > mTouchSlop) {
                        dy = dy > 0 ? dy - mTouchSlop : dy + mTouchSlop;
                        start = true;
                    }
                    if (start) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (scrollByInternal(canH ? dx : 0, canV ? dy : 0)) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float vx = canH ? -mVelocityTracker.getXVelocity(mScrollPointerId) : 0;
                float vy = canV ? -mVelocityTracker.getYVelocity(mScrollPointerId) : 0;
                if (!((vx != 0 || vy != 0) && fling((int) vx, (int) vy))) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                resetScrollTouch();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                cancelScrollTouch();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void resetScrollTouch() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }

    private void cancelScrollTouch() {
        resetScrollTouch();
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            defaultOnMeasure(widthSpec, heightSpec);
            return;
        }
        if (!mLayout.isAutoMeasureEnabled()) {
            mLayout.onMeasure(q, mState, widthSpec, heightSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
            return;
        }
        if (mAdapter == null) {
            defaultOnMeasure(widthSpec, heightSpec);
            return;
        }
        mLayout.setMeasureSpecs(widthSpec, heightSpec);
        mState.mIsMeasuring = true;
        try {
            dispatchLayoutChildren();
        } finally {
            mState.mIsMeasuring = false;
        }
        mLayout.setMeasuredDimensionFromChildren(widthSpec, heightSpec);
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        int width = LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int height = LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getMinimumHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.setExactMeasureSpecs(getWidth(), getHeight());
        dispatchLayoutChildren();
        if (rememberVisibleRange()) {
            dispatchOnScrolled(0, 0);
        }
    }

    private void dispatchLayoutChildren() {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mLayoutDepth++;
        try {
            mLayout.onLayoutChildren(q, mState);
        } finally {
            q.clearScrap();
            mLayoutDepth--;
            mLayoutRequestEaten = false;
        }
        mLayout.onLayoutCompleted(mState);
        mState.mStructureChanged = false;
    }

    private boolean rememberVisibleRange() {
        int first = NO_POSITION;
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int pos = getChildLayoutPosition(getChildAt(i));
            if (pos == NO_POSITION) {
                continue;
            }
            first = first == NO_POSITION ? pos : Math.min(first, pos);
            last = Math.max(last, pos);
        }
        boolean changed = first != mLastFirstPosition || last != mLastLastPosition || getChildCount() != mLastChildCount;
        mLastFirstPosition = first;
        mLastLastPosition = last;
        mLastChildCount = getChildCount();
        return changed;
    }

    @Override
    public void requestLayout() {
        if (mLayoutDepth > 0) {
            mLayoutRequestEaten = true;
            return;
        }
        super.requestLayout();
    }

    public boolean isComputingLayout() {
        return mLayoutDepth > 0;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        if (clipToPadding != mClipToPadding) {
            requestLayout();
        }
        mClipToPadding = clipToPadding;
        super.setClipToPadding(clipToPadding);
    }

    @Override
    public boolean getClipToPadding() {
        return mClipToPadding;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) {
            mLayout.onAttachedToWindow(this);
        }
    }

    // ---- saved state: the layout manager's place in the list ----

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.mLayoutState = mLayout != null ? mLayout.onSaveInstanceState() : null;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (mLayout != null && saved.mLayoutState != null) {
            mLayout.onRestoreInstanceState(saved.mLayoutState);
            requestLayout();
        }
    }

    /** The list's saved state: what its layout manager saved. */
    public static class SavedState extends AbsSavedState {
        Parcelable mLayoutState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            mLayoutState = in.readParcelable(loader != null ? loader : LayoutManager.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(mLayoutState, 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (mLayout != null) {
            mLayout.onDetachedFromWindow(this, q);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (mLayout == null || mLayout.checkLayoutParams((LayoutParams) p));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mLayout == null) {
            return new LayoutParams(getContext(), attrs);
        }
        return mLayout.generateLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout == null) {
            return new LayoutParams(p);
        }
        return mLayout.generateLayoutParams(p);
    }

    // ---- children and holders ----

    private void removeAndRecycleAllChildren() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolderInt(child);
            removeViewAt(i);
            if (holder != null) {
                if (mAdapter != null) {
                    mAdapter.onViewDetachedFromWindow(holder);
                }
                q.recycleViewHolderInternal(holder);
            }
        }
    }

    /** Attaches an item view for the layout manager, re-attaching it when it was only set aside. */
    void addItemView(View child, int index) {
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder != null && holder.mDetached) {
            holder.mDetached = false;
            attachViewToParent(child, index, child.getLayoutParams());
            return;
        }
        if (child.getParent() == this) {
            int current = indexOfChild(child);
            if (index >= 0 && current != index) {
                detachViewFromParent(current);
                attachViewToParent(child, index, child.getLayoutParams());
            }
            return;
        }
        addViewInLayout(child, index, child.getLayoutParams(), true);
        if (holder != null && mAdapter != null) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    void scrapChildAt(int index) {
        View child = getChildAt(index);
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder == null) {
            removeViewAt(index);
            return;
        }
        if (holder.isRemoved()) {
            removeViewInLayout(child);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            q.recycleViewHolderInternal(holder);
            return;
        }
        detachViewFromParent(index);
        holder.mDetached = true;
        q.mAttachedScrap.add(holder);
    }

    void removeDetachedItemView(ViewHolder holder) {
        holder.mDetached = false;
        removeDetachedView(holder.itemView, false);
        if (mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    static ViewHolder getChildViewHolderInt(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewParent parent = child.getParent();
        if (parent != null && parent != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return getChildViewHolderInt(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getAbsoluteAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public long getChildItemId(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getItemId() : NO_ID;
    }

    public View findContainingItemView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent != this && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        return parent == this ? view : null;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View itemView = findContainingItemView(view);
        return itemView == null ? null : getChildViewHolder(itemView);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /**
     * The attached holder showing the given position (shrunk name of findViewHolderForPosition):
     * by its adapter position when {@code checkNewPosition}, else by its layout position.
     */
    public ViewHolder I(int position, boolean checkNewPosition) {
        ViewHolder found = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder == null || holder.isRemoved()) {
                continue;
            }
            int pos = checkNewPosition ? holder.getAbsoluteAdapterPosition() : holder.getLayoutPosition();
            if (pos == position) {
                if (!holder.isInvalid()) {
                    return holder;
                }
                found = holder;
            }
        }
        return found;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return I(position, false);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return I(position, true);
    }

    public ViewHolder findViewHolderForItemId(long id) {
        if (mAdapter == null || !mAdapter.hasStableIds()) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.getItemId() == id) {
                return holder;
            }
        }
        return null;
    }

    /** Every holder this view knows that has a place in the list: attached ones and set-aside ones. */
    List<ViewHolder> positionedHolders() {
        List<ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null) {
                holders.add(holder);
            }
        }
        holders.addAll(q.mAttachedScrap);
        return holders;
    }

    public State getState() {
        return mState;
    }

    // ---- nested types: shrunk-name bases ----

    /**
     * Shrunk name of the view holder type; {@link ViewHolder} is the one class. {@code o} is the
     * recycler view the holder was last bound for (the files only read it).
     */
    public abstract static class c0 {
        public RecyclerView o;

        c0() {
        }
    }

    /** Shrunk name of the item decoration type; {@link ItemDecoration} is the one class. */
    public abstract static class l_2 {
        l_2() {
        }
    }

    /**
     * Shrunk name of the layout manager type; {@link LayoutManager} is the one class. The files
     * read the fields under these names: {@code b_3} the recycler view the manager serves,
     * {@code k} whether item prefetch is on, {@code l} the prefetch count seen.
     */
    public abstract static class m_2 {
        public RecyclerView b_3;
        public boolean k = true;
        public int l;

        m_2() {
        }

        /** Shrunk name of {@link LayoutManager#startSmoothScroll(SmoothScroller)}. */
        public void Y0(SmoothScroller smoothScroller) {
            ((LayoutManager) this).startSmoothScroll(smoothScroller);
        }
    }

    // ---- nested types ----

    /** Holds an item view and its place in the list. */
    public abstract static class ViewHolder extends c0 {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mOldPosition = NO_POSITION;
        long mItemId = NO_ID;
        int mItemViewType = INVALID_TYPE;
        boolean mBound;
        boolean mNeedsUpdate;
        boolean mInvalid;
        boolean mRemoved;
        boolean mDetached;
        boolean mFullUpdate;
        private boolean mRecyclable = true;
        final List<Object> mPayloads = new ArrayList<>();
        Adapter mBindingAdapter;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            return getAbsoluteAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            if (mRemoved || mInvalid || o == null) {
                return NO_POSITION;
            }
            return mPosition;
        }

        public final Adapter getBindingAdapter() {
            return mBindingAdapter;
        }

        public final int getOldPosition() {
            return mOldPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mRecyclable;
        }

        boolean isRemoved() {
            return mRemoved;
        }

        boolean isInvalid() {
            return mInvalid;
        }

        boolean needsBind() {
            return !mBound || mNeedsUpdate || mInvalid;
        }

        void addPayload(Object payload) {
            if (payload == null) {
                mFullUpdate = true;
                mPayloads.clear();
            } else if (!mFullUpdate) {
                mPayloads.add(payload);
            }
        }

        void resetForPool() {
            mPosition = NO_POSITION;
            mOldPosition = NO_POSITION;
            mItemId = NO_ID;
            mBound = false;
            mNeedsUpdate = false;
            mInvalid = false;
            mRemoved = false;
            mDetached = false;
            mFullUpdate = false;
            mPayloads.clear();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " id=" + mItemId + ", oldPos=" + mOldPosition + (mRemoved ? " removed" : "")
                    + (mInvalid ? " invalid" : "") + (mNeedsUpdate ? " update" : "") + "}";
        }
    }

    /** Makes and binds the holders of a list's items and tells the list about data changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observers of this adapter (shrunk name of mObservable). */
        public final AdapterDataObservable o = new AdapterDataObservable();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. "
                        + "Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (mHasStableIds) {
                holder.mItemId = getItemId(position);
            }
            holder.mBindingAdapter = this;
            List<Object> payloads = holder.mFullUpdate || !holder.mBound || holder.mInvalid
                    ? Collections.emptyList() : new ArrayList<>(holder.mPayloads);
            holder.mBound = true;
            holder.mNeedsUpdate = false;
            holder.mInvalid = false;
            holder.mFullUpdate = false;
            holder.mPayloads.clear();
            onBindViewHolder(holder, position, Collections.unmodifiableList(payloads));
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return o.hasObservers();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            o.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            o.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            o.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            o.notifyItemRangeChanged(position, 1, null);
        }

        /** Shrunk name of {@link #notifyItemChanged(int)}. */
        public void d(int position) {
            notifyItemChanged(position);
        }

        public final void notifyItemChanged(int position, Object payload) {
            o.notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            o.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            o.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            o.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            o.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            o.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            o.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            o.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /** Hears about changes of an adapter's data. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }

        public void onStateRestorationPolicyChanged() {
        }
    }

    /**
     * The observers of one adapter. Shrunk names the files call: {@code b()} notifyChanged,
     * {@code d(int, int)} notifyItemRangeInserted, {@code e(int, int)} notifyItemRangeRemoved.
     */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        private List<AdapterDataObserver> snapshot() {
            synchronized (mObservers) {
                List<AdapterDataObserver> copy = new ArrayList<>(mObservers);
                Collections.reverse(copy);
                return copy;
            }
        }

        public void notifyChanged() {
            for (AdapterDataObserver observer : snapshot()) {
                observer.onChanged();
            }
        }

        /** Shrunk name of {@link #notifyChanged()}. */
        public void b() {
            notifyChanged();
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : snapshot()) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : snapshot()) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        /** Shrunk name of {@link #notifyItemRangeInserted(int, int)}. */
        public void d(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : snapshot()) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        /** Shrunk name of {@link #notifyItemRangeRemoved(int, int)}. */
        public void e(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : snapshot()) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Applies adapter changes to the holders on screen and lays the list out again. */
    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder holder : positionedHolders()) {
                holder.mInvalid = true;
                holder.addPayload(null);
            }
            mState.mStructureChanged = true;
            if (mLayout != null) {
                mLayout.onItemsChanged(RecyclerView.this);
            }
            requestLayoutForUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (itemCount < 1) {
                return;
            }
            for (ViewHolder holder : positionedHolders()) {
                if (!holder.mRemoved && holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) {
                    holder.mNeedsUpdate = true;
                    holder.addPayload(payload);
                }
            }
            if (mLayout != null) {
                mLayout.onItemsUpdated(RecyclerView.this, positionStart, itemCount, payload);
            }
            requestLayoutForUpdate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (itemCount < 1) {
                return;
            }
            for (ViewHolder holder : positionedHolders()) {
                if (!holder.mRemoved && holder.mPosition >= positionStart) {
                    holder.mOldPosition = holder.mPosition;
                    holder.mPosition += itemCount;
                }
            }
            mState.mStructureChanged = true;
            if (mLayout != null) {
                mLayout.onItemsAdded(RecyclerView.this, positionStart, itemCount);
            }
            requestLayoutForUpdate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (itemCount < 1) {
                return;
            }
            for (ViewHolder holder : positionedHolders()) {
                if (holder.mRemoved) {
                    continue;
                }
                if (holder.mPosition >= positionStart + itemCount) {
                    holder.mOldPosition = holder.mPosition;
                    holder.mPosition -= itemCount;
                } else if (holder.mPosition >= positionStart) {
                    holder.mOldPosition = holder.mPosition;
                    holder.mRemoved = true;
                }
            }
            mState.mStructureChanged = true;
            if (mLayout != null) {
                mLayout.onItemsRemoved(RecyclerView.this, positionStart, itemCount);
            }
            requestLayoutForUpdate();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition == toPosition) {
                return;
            }
            for (ViewHolder holder : positionedHolders()) {
                if (holder.mRemoved) {
                    continue;
                }
                int pos = holder.mPosition;
                int newPos = pos;
                if (pos == fromPosition) {
                    newPos = toPosition;
                } else if (fromPosition < toPosition && pos > fromPosition && pos <= toPosition) {
                    newPos = pos - 1;
                } else if (fromPosition > toPosition && pos >= toPosition && pos < fromPosition) {
                    newPos = pos + 1;
                }
                if (newPos != pos) {
                    holder.mOldPosition = pos;
                    holder.mPosition = newPos;
                }
            }
            mState.mStructureChanged = true;
            if (mLayout != null) {
                mLayout.onItemsMoved(RecyclerView.this, fromPosition, toPosition, itemCount);
            }
            requestLayoutForUpdate();
        }

        private void requestLayoutForUpdate() {
            if (mLayoutDepth > 0) {
                post(RecyclerView.this::requestLayout);
            } else {
                requestLayout();
            }
        }
    }

    /**
     * Hands out item views: the holder already showing a position, else a holder from the pool of
     * unused ones of the same view type, else a new one from the adapter. {@code n()} is the shrunk
     * name of updateViewCacheSize.
     */
    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<>();
        private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
        private int mRequestedCacheMax = 2;
        int mViewCacheMax = 2;

        public void setViewCacheSize(int viewCount) {
            mRequestedCacheMax = viewCount;
            n();
        }

        /** Shrunk name of updateViewCacheSize: the requested size plus what prefetch needs. */
        public void n() {
            int extra = mLayout != null && mLayout.k ? mLayout.l : 0;
            mViewCacheMax = mRequestedCacheMax + extra;
        }

        public List<ViewHolder> getScrapList() {
            return Collections.unmodifiableList(mAttachedScrap);
        }

        public void clear() {
            for (ViewHolder holder : new ArrayList<>(mAttachedScrap)) {
                removeDetachedItemView(holder);
            }
            mAttachedScrap.clear();
            mPool.clear();
        }

        public int convertPreLayoutPositionToPostLayout(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            if (mAdapter == null) {
                throw new IllegalStateException("RecyclerView has no adapter attached");
            }
            int count = mAdapter.getItemCount();
            if (position < 0 || position >= count) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + "(" + position
                        + "). Item count:" + count + " " + RecyclerView.this);
            }
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder candidate = mAttachedScrap.get(i);
                if (!candidate.mRemoved && candidate.mPosition == position && candidate.mItemViewType == type) {
                    holder = candidate;
                    mAttachedScrap.remove(i);
                    break;
                }
            }
            if (holder == null) {
                for (int i = 0; i < getChildCount(); i++) {
                    ViewHolder attached = getChildViewHolderInt(getChildAt(i));
                    if (attached != null && !attached.mRemoved && attached.mPosition == position
                            && attached.mItemViewType == type) {
                        holder = attached;
                        break;
                    }
                }
            }
            if (holder == null) {
                ArrayList<ViewHolder> pooled = mPool.get(type);
                if (pooled != null && !pooled.isEmpty()) {
                    holder = pooled.remove(pooled.size() - 1);
                }
            }
            if (holder == null) {
                holder = mAdapter.createViewHolder(RecyclerView.this, type);
            }
            holder.o = RecyclerView.this;
            if (holder.needsBind() || holder.mPosition != position) {
                mAdapter.bindViewHolder(holder, position);
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
                holder.itemView.setLayoutParams(rvLp);
            } else if (!checkLayoutParams(lp)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
                holder.itemView.setLayoutParams(rvLp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            return holder.itemView;
        }

        /** Puts a view the layout manager took but does not show back where it came from. */
        void discardView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            if (holder == null) {
                return;
            }
            if (holder.mDetached) {
                if (!mAttachedScrap.contains(holder)) {
                    mAttachedScrap.add(holder);
                }
            } else if (view.getParent() == null) {
                recycleViewHolderInternal(holder);
            }
        }

        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            if (holder == null) {
                return;
            }
            if (holder.mDetached) {
                mAttachedScrap.remove(holder);
                removeDetachedItemView(holder);
            } else if (view.getParent() == RecyclerView.this) {
                removeViewInLayout(view);
                if (mAdapter != null) {
                    mAdapter.onViewDetachedFromWindow(holder);
                }
            }
            recycleViewHolderInternal(holder);
        }

        @SuppressWarnings("unchecked")
        void recycleViewHolderInternal(ViewHolder holder) {
            if (!holder.isRecyclable()) {
                return;
            }
            if (mAdapter != null && holder.mBound) {
                mAdapter.onViewRecycled(holder);
            }
            holder.resetForPool();
            holder.o = null;
            ArrayList<ViewHolder> pooled = mPool.get(holder.mItemViewType);
            if (pooled == null) {
                pooled = new ArrayList<>();
                mPool.put(holder.mItemViewType, pooled);
            }
            if (pooled.size() < Math.max(5, mViewCacheMax) && !pooled.contains(holder)) {
                pooled.add(holder);
            }
        }

        /** Ends a layout pass: set-aside views that were not shown again leave the list. */
        void clearScrap() {
            for (ViewHolder holder : new ArrayList<>(mAttachedScrap)) {
                removeDetachedItemView(holder);
                recycleViewHolderInternal(holder);
            }
            mAttachedScrap.clear();
        }
    }

    /** What a layout pass needs to know about the list. */
    public static class State {
        int mItemCount;
        int mTargetPosition = NO_POSITION;
        boolean mStructureChanged;
        boolean mIsMeasuring;

        public State() {
        }

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            return false;
        }

        public boolean isMeasuring() {
            return mIsMeasuring;
        }

        public boolean willRunPredictiveAnimations() {
            return false;
        }

        public boolean willRunSimpleAnimations() {
            return false;
        }

        public boolean didStructureChange() {
            return mStructureChanged;
        }

        public boolean hasTargetScrollPosition() {
            return mTargetPosition != NO_POSITION;
        }

        public int getTargetScrollPosition() {
            return mTargetPosition;
        }

        public int getRemainingScrollHorizontal() {
            return 0;
        }

        public int getRemainingScrollVertical() {
            return 0;
        }

        @Override
        public String toString() {
            return "State{mItemCount=" + mItemCount + ", mTargetPosition=" + mTargetPosition
                    + ", mStructureChanged=" + mStructureChanged + "}";
        }
    }

    /** Layout parameters of item views: margins, the decoration insets and the holder. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        boolean mInsetsDirty = true;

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

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public boolean viewNeedsUpdate() {
            return mViewHolder != null && mViewHolder.mNeedsUpdate;
        }

        public boolean isViewInvalid() {
            return mViewHolder != null && mViewHolder.mInvalid;
        }

        public boolean isItemRemoved() {
            return mViewHolder != null && mViewHolder.mRemoved;
        }

        public boolean isItemChanged() {
            return mViewHolder != null && mViewHolder.mNeedsUpdate;
        }

        @Deprecated
        public int getViewPosition() {
            return mViewHolder.getPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder.getLayoutPosition();
        }

        @Deprecated
        public int getViewAdapterPosition() {
            return mViewHolder.getBindingAdapterPosition();
        }

        public int getAbsoluteAdapterPosition() {
            return mViewHolder.getAbsoluteAdapterPosition();
        }

        public int getBindingAdapterPosition() {
            return mViewHolder.getBindingAdapterPosition();
        }
    }

    /**
     * Places the item views of a list and scrolls them. The base has the helpers its subclasses
     * use; {@link LinearLayoutManager} and {@link GridLayoutManager} do the placing.
     */
    public abstract static class LayoutManager extends m_2 {
        SmoothScroller mSmoothScroller;
        private int mWidth;
        private int mHeight;
        private int mWidthMode = MeasureSpec.EXACTLY;
        private int mHeightMode = MeasureSpec.EXACTLY;
        private boolean mAutoMeasure = true;

        void setRecyclerView(RecyclerView recyclerView) {
            b_3 = recyclerView;
            if (recyclerView == null) {
                mWidth = 0;
                mHeight = 0;
            } else {
                mWidth = recyclerView.getWidth();
                mHeight = recyclerView.getHeight();
            }
            mWidthMode = MeasureSpec.EXACTLY;
            mHeightMode = MeasureSpec.EXACTLY;
        }

        void setMeasureSpecs(int widthSpec, int heightSpec) {
            mWidth = MeasureSpec.getSize(widthSpec);
            mWidthMode = MeasureSpec.getMode(widthSpec);
            if (mWidthMode == MeasureSpec.UNSPECIFIED) {
                mWidth = 0;
            }
            mHeight = MeasureSpec.getSize(heightSpec);
            mHeightMode = MeasureSpec.getMode(heightSpec);
            if (mHeightMode == MeasureSpec.UNSPECIFIED) {
                mHeight = 0;
            }
        }

        void setExactMeasureSpecs(int width, int height) {
            mWidth = width;
            mHeight = height;
            mWidthMode = MeasureSpec.EXACTLY;
            mHeightMode = MeasureSpec.EXACTLY;
        }

        /** Sets the list's measured size from the bounds of the children laid out for measuring. */
        void setMeasuredDimensionFromChildren(int widthSpec, int heightSpec) {
            int count = getChildCount();
            if (count == 0) {
                b_3.defaultOnMeasure(widthSpec, heightSpec);
                return;
            }
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                minX = Math.min(minX, getDecoratedLeft(child) - lp.leftMargin);
                minY = Math.min(minY, getDecoratedTop(child) - lp.topMargin);
                maxX = Math.max(maxX, getDecoratedRight(child) + lp.rightMargin);
                maxY = Math.max(maxY, getDecoratedBottom(child) + lp.bottomMargin);
            }
            setMeasuredDimension(new Rect(minX, minY, maxX, maxY), widthSpec, heightSpec);
        }

        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            int usedWidth = childrenBounds.width() + getPaddingLeft() + getPaddingRight();
            int usedHeight = childrenBounds.height() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(chooseSize(wSpec, usedWidth, getMinimumWidth()),
                    chooseSize(hSpec, usedHeight, getMinimumHeight()));
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            b_3.setMeasuredDimension(widthSize, heightSize);
        }

        public static int chooseSize(int spec, int desired, int min) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    return size;
                case MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                default:
                    return Math.max(desired, min);
            }
        }

        /**
         * The measure spec for a child: in a scrolling direction a wrapped or unbounded child gets
         * all the room it wants.
         */
        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY)) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    resultMode = parentMode == MeasureSpec.EXACTLY || parentMode == MeasureSpec.AT_MOST
                            ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) lp);
            } else if (lp instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean isAutoMeasureEnabled() {
            return mAutoMeasure;
        }

        @Deprecated
        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            b_3.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void onLayoutChildren(Recycler recycler, State state) {
            Log.e(TAG, "You must override onLayoutChildren(Recycler recycler, State state) ");
        }

        public void onLayoutCompleted(State state) {
        }

        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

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

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            Log.e(TAG, "You must override smoothScrollToPosition to support smooth scrolling");
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mSmoothScroller != null && smoothScroller != mSmoothScroller && mSmoothScroller.isRunning()) {
                mSmoothScroller.stop();
            }
            mSmoothScroller = smoothScroller;
            smoothScroller.start(b_3, this);
        }

        public boolean isSmoothScrolling() {
            return mSmoothScroller != null && mSmoothScroller.isRunning();
        }

        public void setItemPrefetchEnabled(boolean enabled) {
            if (enabled != k) {
                k = enabled;
                l = 0;
                if (b_3 != null) {
                    b_3.q.n();
                }
            }
        }

        public final boolean isItemPrefetchEnabled() {
            return k;
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onAdapterChanged(Adapter oldAdapter, Adapter newAdapter) {
        }

        public void onItemsChanged(RecyclerView recyclerView) {
        }

        public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
            onItemsUpdated(recyclerView, positionStart, itemCount);
        }

        public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        }

        public void onScrollStateChanged(int state) {
        }

        public Parcelable onSaveInstanceState() {
            return null;
        }

        public void onRestoreInstanceState(Parcelable state) {
        }

        public void requestLayout() {
            if (b_3 != null) {
                b_3.requestLayout();
            }
        }

        public boolean isAttachedToWindow() {
            return b_3 != null && b_3.isAttachedToWindow();
        }

        public boolean postOnAnimation(Runnable action) {
            if (b_3 != null) {
                b_3.postOnAnimation(action);
                return true;
            }
            return false;
        }

        // children

        public int getChildCount() {
            return b_3 != null ? b_3.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return b_3 != null ? b_3.getChildAt(index) : null;
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            if (index < 0) {
                index = getChildCount();
            }
            b_3.addItemView(child, index);
        }

        public void removeView(View child) {
            b_3.removeView(child);
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            recycler.recycleView(child);
        }

        public void removeAndRecycleViewAt(int index, Recycler recycler) {
            recycler.recycleView(getChildAt(index));
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycler.recycleView(getChildAt(i));
            }
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                b_3.scrapChildAt(i);
            }
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getItemViewType(View view) {
            return getChildViewHolderInt(view).getItemViewType();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolderInt(child);
                if (holder != null && holder.getLayoutPosition() == position && !holder.isRemoved()) {
                    return child;
                }
            }
            return null;
        }

        public View findContainingItemView(View view) {
            return b_3 == null ? null : b_3.findContainingItemView(view);
        }

        public int getItemCount() {
            Adapter adapter = b_3 != null ? b_3.getAdapter() : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }

        public View getFocusedChild() {
            if (b_3 == null) {
                return null;
            }
            View focused = b_3.getFocusedChild();
            return focused != null && b_3.indexOfChild(focused) >= 0 ? focused : null;
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(dy);
            }
        }

        // measuring and placing

        public void measureChild(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = b_3.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + widthUsed, lp.width, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + heightUsed, lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = b_3.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                    lp.width, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        public void calculateItemDecorationsForChild(View child, Rect outRect) {
            if (b_3 == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            outRect.set(b_3.getItemDecorInsetsForChild(child));
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            child.layout(left + insets.left, top + insets.top, right - insets.right, bottom - insets.bottom);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public void getDecoratedBoundsWithMargins(View view, Rect outBounds) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            outBounds.set(view.getLeft() - insets.left - lp.leftMargin, view.getTop() - insets.top - lp.topMargin,
                    view.getRight() + insets.right + lp.rightMargin, view.getBottom() + insets.bottom + lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - getLeftDecorationWidth(child);
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - getTopDecorationHeight(child);
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + getRightDecorationWidth(child);
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + getBottomDecorationHeight(child);
        }

        public int getLeftDecorationWidth(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getTopDecorationHeight(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getRightDecorationWidth(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getBottomDecorationHeight(View child) {
            return ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        // sizes

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidthMode() {
            return mWidthMode;
        }

        public int getHeightMode() {
            return mHeightMode;
        }

        public int getPaddingLeft() {
            return b_3 != null ? b_3.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return b_3 != null ? b_3.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return b_3 != null ? b_3.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return b_3 != null ? b_3.getPaddingBottom() : 0;
        }

        public int getPaddingStart() {
            return b_3 != null ? b_3.getPaddingStart() : 0;
        }

        public int getPaddingEnd() {
            return b_3 != null ? b_3.getPaddingEnd() : 0;
        }

        public boolean getClipToPadding() {
            return b_3 != null && b_3.getClipToPadding();
        }

        public int getLayoutDirection() {
            return b_3 != null ? b_3.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
        }

        public int getMinimumWidth() {
            return b_3 != null ? b_3.getMinimumWidth() : 0;
        }

        public int getMinimumHeight() {
            return b_3 != null ? b_3.getMinimumHeight() : 0;
        }

        public boolean isMeasurementCacheEnabled() {
            return true;
        }
    }

    /** Adds space and drawing around item views. */
    public abstract static class ItemDecoration extends l_2 {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }
    }

    /** Hears about the scrolls of a list. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Sees a list's touch events before its scrolling does, and may take them. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** An {@link OnItemTouchListener} that takes nothing until overridden. */
    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Animates changes of the list's items. This list applies changes at once; the animator keeps
     * its settings and reports that nothing runs.
     */
    public abstract static class ItemAnimator {
        private long mAddDuration = 120;
        private long mRemoveDuration = 120;
        private long mMoveDuration = 250;
        private long mChangeDuration = 250;

        public long getAddDuration() {
            return mAddDuration;
        }

        public void setAddDuration(long addDuration) {
            mAddDuration = addDuration;
        }

        public long getRemoveDuration() {
            return mRemoveDuration;
        }

        public void setRemoveDuration(long removeDuration) {
            mRemoveDuration = removeDuration;
        }

        public long getMoveDuration() {
            return mMoveDuration;
        }

        public void setMoveDuration(long moveDuration) {
            mMoveDuration = moveDuration;
        }

        public long getChangeDuration() {
            return mChangeDuration;
        }

        public void setChangeDuration(long changeDuration) {
            mChangeDuration = changeDuration;
        }

        public abstract void runPendingAnimations();

        public abstract void endAnimation(ViewHolder item);

        public abstract void endAnimations();

        public abstract boolean isRunning();
    }

    /**
     * Scrolls a list smoothly until the target position shows. Subclasses decide the moves:
     * {@link #onSeekTargetStep} while the target is not laid out, {@link #onTargetFound} once it is.
     */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        private RecyclerView mRecyclerView;
        private LayoutManager mLayoutManager;
        private boolean mPendingInitialRun;
        private boolean mRunning;
        private View mTargetView;
        private final Action mRecyclingAction = new Action(0, 0);

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        public LayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        public boolean isPendingInitialRun() {
            return mPendingInitialRun;
        }

        public boolean isRunning() {
            return mRunning;
        }

        public PointF computeScrollVectorForPosition(int targetPosition) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof ScrollVectorProvider) {
                return ((ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(targetPosition);
            }
            Log.w(TAG, "You should override computeScrollVectorForPosition when the LayoutManager"
                    + " does not implement " + ScrollVectorProvider.class.getCanonicalName());
            return null;
        }

        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            recyclerView.mViewFlinger.stop();
            if (mTargetPosition == NO_POSITION) {
                throw new IllegalArgumentException("Invalid target position");
            }
            mRecyclerView = recyclerView;
            mLayoutManager = layoutManager;
            recyclerView.mState.mTargetPosition = mTargetPosition;
            mRunning = true;
            mPendingInitialRun = true;
            mTargetView = findViewByPosition(getTargetPosition());
            onStart();
            recyclerView.mViewFlinger.postOnAnimation();
        }

        protected final void stop() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            onStop();
            if (mRecyclerView != null) {
                mRecyclerView.mState.mTargetPosition = NO_POSITION;
            }
            mTargetView = null;
            mTargetPosition = NO_POSITION;
            mPendingInitialRun = false;
            if (mLayoutManager != null && mLayoutManager.mSmoothScroller == this) {
                mLayoutManager.mSmoothScroller = null;
            }
            mLayoutManager = null;
            mRecyclerView = null;
        }

        /** One animation step: moves toward the target, or settles on it once it shows. */
        void onAnimation(int dx, int dy) {
            RecyclerView recyclerView = mRecyclerView;
            if (mTargetPosition == NO_POSITION || recyclerView == null || recyclerView.mAdapter == null
                    || mTargetPosition >= recyclerView.mAdapter.getItemCount()) {
                stop();
                return;
            }
            if (mPendingInitialRun && mTargetView == null && mLayoutManager != null) {
                PointF vector = computeScrollVectorForPosition(mTargetPosition);
                if (vector != null && (vector.x != 0 || vector.y != 0)) {
                    recyclerView.scrollByInternal((int) Math.signum(vector.x), (int) Math.signum(vector.y));
                }
            }
            mPendingInitialRun = false;
            if (mTargetView == null) {
                mTargetView = findViewByPosition(mTargetPosition);
            }
            if (mTargetView != null) {
                if (getChildPosition(mTargetView) == mTargetPosition) {
                    onTargetFound(mTargetView, recyclerView.mState, mRecyclingAction);
                    mRecyclingAction.runIfNecessary(recyclerView);
                    stop();
                } else {
                    Log.e(TAG, "Passed over target position while smooth scrolling.");
                    mTargetView = null;
                }
            }
            if (mRunning) {
                onSeekTargetStep(dx, dy, recyclerView.mState, mRecyclingAction);
                boolean hadJumpTarget = mRecyclingAction.hasJumpTarget();
                mRecyclingAction.runIfNecessary(recyclerView);
                if (hadJumpTarget && mRunning) {
                    mPendingInitialRun = true;
                    recyclerView.mViewFlinger.postOnAnimation();
                }
            }
        }

        public int getChildPosition(View view) {
            return mRecyclerView.getChildLayoutPosition(view);
        }

        public int getChildCount() {
            return mRecyclerView.mLayout.getChildCount();
        }

        public View findViewByPosition(int position) {
            return mRecyclerView.mLayout.findViewByPosition(position);
        }

        @Deprecated
        public void instantScrollToPosition(int position) {
            mRecyclerView.scrollToPosition(position);
        }

        protected void onChildAttachedToWindow(View child) {
            if (getChildPosition(child) == getTargetPosition()) {
                mTargetView = child;
            }
        }

        protected void normalize(PointF scrollVector) {
            float magnitude = (float) Math.sqrt(scrollVector.x * scrollVector.x + scrollVector.y * scrollVector.y);
            scrollVector.x /= magnitude;
            scrollVector.y /= magnitude;
        }

        protected abstract void onStart();

        protected abstract void onStop();

        protected abstract void onSeekTargetStep(int dx, int dy, State state, Action action);

        protected abstract void onTargetFound(View targetView, State state, Action action);

        /** Offered by layout managers that know which way a position lies. */
        public interface ScrollVectorProvider {
            PointF computeScrollVectorForPosition(int targetPosition);
        }

        /** The next move of a smooth scroll: a distance over a duration, or a jump to a position. */
        public static class Action {
            public static final int UNDEFINED_DURATION = Integer.MIN_VALUE;

            private int mDx;
            private int mDy;
            private int mDuration;
            private int mJumpToPosition = NO_POSITION;
            private Interpolator mInterpolator;
            private boolean mChanged;

            public Action(int dx, int dy) {
                this(dx, dy, UNDEFINED_DURATION, null);
            }

            public Action(int dx, int dy, int duration) {
                this(dx, dy, duration, null);
            }

            public Action(int dx, int dy, int duration, Interpolator interpolator) {
                mDx = dx;
                mDy = dy;
                mDuration = duration;
                mInterpolator = interpolator;
            }

            public void jumpTo(int targetPosition) {
                mJumpToPosition = targetPosition;
            }

            boolean hasJumpTarget() {
                return mJumpToPosition >= 0;
            }

            void runIfNecessary(RecyclerView recyclerView) {
                if (mJumpToPosition >= 0) {
                    int position = mJumpToPosition;
                    mJumpToPosition = NO_POSITION;
                    recyclerView.mLayout.scrollToPosition(position);
                    recyclerView.dispatchLayoutNow();
                    mChanged = false;
                    return;
                }
                if (mChanged) {
                    if (mDuration < 1 && mDuration != UNDEFINED_DURATION) {
                        mDuration = 1;
                    }
                    int duration = mDuration == UNDEFINED_DURATION
                            ? recyclerView.computeScrollDuration(mDx, mDy) : mDuration;
                    recyclerView.mViewFlinger.smoothScrollBy(mDx, mDy, duration, mInterpolator);
                    mChanged = false;
                }
            }

            public int getDx() {
                return mDx;
            }

            public void setDx(int dx) {
                mChanged = true;
                mDx = dx;
            }

            public int getDy() {
                return mDy;
            }

            public void setDy(int dy) {
                mChanged = true;
                mDy = dy;
            }

            public int getDuration() {
                return mDuration;
            }

            public void setDuration(int duration) {
                mChanged = true;
                mDuration = duration;
            }

            public Interpolator getInterpolator() {
                return mInterpolator;
            }

            public void setInterpolator(Interpolator interpolator) {
                mChanged = true;
                mInterpolator = interpolator;
            }

            public void update(int dx, int dy, int duration, Interpolator interpolator) {
                mDx = dx;
                mDy = dy;
                mDuration = duration;
                mInterpolator = interpolator;
                mChanged = true;
            }
        }
    }

    /** Lays the list out at once (used by a smooth scroll's jump). */
    void dispatchLayoutNow() {
        if (mLayout == null || getWidth() == 0 && getHeight() == 0) {
            requestLayout();
            return;
        }
        mLayout.setExactMeasureSpecs(getWidth(), getHeight());
        dispatchLayoutChildren();
        if (rememberVisibleRange()) {
            dispatchOnScrolled(0, 0);
        }
    }

    /** Runs flings, smooth scrolls by a distance, and the steps of smooth scrollers. */
    private class ViewFlinger implements Runnable {
        private final OverScroller mOverScroller;
        private OverScroller mActiveScroller;
        private final Context mContext;
        private int mLastFlingX;
        private int mLastFlingY;
        private boolean mPosted;

        ViewFlinger(Context context) {
            mContext = context;
            mOverScroller = new OverScroller(context, QUINTIC_INTERPOLATOR);
            mActiveScroller = mOverScroller;
        }

        @Override
        public void run() {
            mPosted = false;
            if (mLayout == null) {
                stop();
                return;
            }
            OverScroller scroller = mActiveScroller;
            SmoothScroller smoothScroller = mLayout.mSmoothScroller;
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                int dx = x - mLastFlingX;
                int dy = y - mLastFlingY;
                mLastFlingX = x;
                mLastFlingY = y;
                int beforeX = dx;
                int beforeY = dy;
                boolean moved = true;
                if (dx != 0 || dy != 0) {
                    moved = scrollByInternal(dx, dy);
                }
                if (smoothScroller != null && smoothScroller.isRunning() && !smoothScroller.isPendingInitialRun()) {
                    smoothScroller.onAnimation(beforeX, beforeY);
                    if (!moved && smoothScroller.isRunning()) {
                        // The list is at its edge and the target never showed.
                        smoothScroller.stop();
                    }
                }
                boolean finished = scroller.isFinished() || !moved && smoothScroller == null;
                if (finished) {
                    scroller.abortAnimation();
                    if (mLayout != null && mLayout.mSmoothScroller != null && mLayout.mSmoothScroller.isRunning()) {
                        postOnAnimation();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                } else {
                    postOnAnimation();
                }
            } else if (smoothScroller != null && smoothScroller.isRunning()) {
                setScrollState(SCROLL_STATE_SETTLING);
                smoothScroller.onAnimation(0, 0);
                if (scroller.isFinished() && (mLayout == null || mLayout.mSmoothScroller == null
                        || !mLayout.mSmoothScroller.isRunning())) {
                    if (scroller.isFinished() && !mPosted) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }

        void postOnAnimation() {
            if (!mPosted) {
                mPosted = true;
                removeCallbacks(this);
                RecyclerView.this.postOnAnimation(this);
            }
        }

        void fling(int velocityX, int velocityY) {
            setScrollState(SCROLL_STATE_SETTLING);
            mLastFlingX = 0;
            mLastFlingY = 0;
            mActiveScroller = mOverScroller;
            mOverScroller.fling(0, 0, velocityX, velocityY,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            postOnAnimation();
        }

        void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            if (interpolator == null) {
                mActiveScroller = mOverScroller;
            } else {
                mActiveScroller = new OverScroller(mContext, interpolator);
            }
            setScrollState(SCROLL_STATE_SETTLING);
            mLastFlingX = 0;
            mLastFlingY = 0;
            mActiveScroller.startScroll(0, 0, dx, dy, Math.max(1, duration));
            postOnAnimation();
        }

        void stop() {
            removeCallbacks(this);
            mPosted = false;
            mActiveScroller.abortAnimation();
        }
    }
}
