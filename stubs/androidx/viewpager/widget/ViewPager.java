// Stand-in for androidx.viewpager.widget.ViewPager: a horizontal pager of adapter-made pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one page of a {@link PagerAdapter} at a time, side by side in a row. It keeps the pages
 * within {@link #setOffscreenPageLimit the offscreen limit} of the current one instantiated,
 * moves to a page directly or with a short scroll, follows horizontal drags and flings, and tells
 * {@link OnPageChangeListener}s about scrolls and selections. {@code i0} is the shrunk name of the
 * listener list (the files remove themselves from it directly).
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int DEFAULT_OFFSCREEN_PAGES = 1;
    private static final int MAX_SETTLE_DURATION = 600;
    private static final int MIN_FLING_DISTANCE_DP = 25;

    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The page change listeners (shrunk name of mOnPageChangeListeners). */
    public List<OnPageChangeListener> i0;

    private OnPageChangeListener singleListener;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private PagerAdapter adapter;
    private final PagerObserver observer = new PagerObserver();
    private int curItem;
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;
    private int offscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private int pageMargin;
    private boolean firstLayout = true;
    private boolean inLayout;
    private int scrollState = SCROLL_STATE_IDLE;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int flingDistance;
    private VelocityTracker velocityTracker;
    private boolean isBeingDragged;
    private boolean isUnableToDrag;
    private float lastMotionX;
    private float initialMotionX;
    private float initialMotionY;
    private int activePointerId = -1;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        scroller = new OverScroller(context, INTERPOLATOR);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (400 * density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_FLING_DISTANCE_DP * density);
    }

    // ---- adapter ----

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.setViewPagerObserver(null);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeNonDecorViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(observer);
            boolean wasFirstLayout = firstLayout;
            firstLayout = true;
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                setCurrentItemInternal(restoredCurItem, false, true);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else if (!wasFirstLayout) {
                populate();
            } else {
                populate();
                requestLayout();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    private void removeNonDecorViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof LayoutParams) || !((LayoutParams) lp).isDecor) {
                removeViewAt(i);
            }
        }
    }

    void dataSetChanged() {
        int count = adapter.getCount();
        boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
        int newCurItem = curItem;
        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                i--;
                if (!isUpdating) {
                    adapter.startUpdate(this);
                    isUpdating = true;
                }
                adapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (curItem == ii.position) {
                    newCurItem = Math.max(0, Math.min(curItem, count - 1));
                    needPopulate = true;
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == curItem) {
                    newCurItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            adapter.finishUpdate(this);
        }
        Collections.sort(items, (a, b) -> a.position - b.position);
        if (needPopulate || curItem >= count) {
            setCurrentItemInternal(Math.max(0, Math.min(newCurItem, count - 1)), false, true);
            requestLayout();
        }
    }

    // ---- current item ----

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !firstLayout, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return curItem;
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        setCurrentItemInternal(item, smoothScroll, always, 0);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        int limit = offscreenPageLimit;
        if (item > curItem + limit || item < curItem - limit) {
            // Jumping far: every kept page will be replaced, so mark them for the scroll.
            for (ItemInfo ii : items) {
                ii.scrolling = true;
            }
        }
        boolean dispatchSelected = curItem != item;
        if (firstLayout) {
            curItem = item;
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            populate();
            requestLayout();
        } else {
            curItem = item;
            populate();
            scrollToItem(item, smoothScroll, velocity, dispatchSelected);
        }
    }

    private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
        int destX = item * pageStride();
        if (smoothScroll) {
            smoothScrollTo(destX, velocity);
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
        } else {
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            completeScroll(false);
            scrollTo(destX, 0);
            pageScrolled(destX);
        }
    }

    private void smoothScrollTo(int x, int velocity) {
        int sx = scroller.isFinished() ? getScrollX() : scroller.getCurrX();
        scroller.abortAnimation();
        int dx = x - sx;
        if (dx == 0) {
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int width = Math.max(1, getClientWidth());
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs((float) dx / velocity));
        } else {
            float pageDelta = (float) Math.abs(dx) / width;
            duration = (int) ((pageDelta + 1) * 100);
        }
        duration = Math.min(duration, MAX_SETTLE_DURATION);
        scroller.startScroll(sx, getScrollY(), dx, 0, duration);
        postOnAnimation(scrollStep);
    }

    /** Steps a settling scroll once a frame, whether or not the pager is drawn. */
    private final Runnable scrollStep = this::computeScroll;

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (getScrollX() != x) {
                scrollTo(x, getScrollY());
                pageScrolled(x);
            }
            removeCallbacks(scrollStep);
            postOnAnimation(scrollStep);
            return;
        }
        if (scrollState == SCROLL_STATE_SETTLING) {
            completeScroll(true);
        }
    }

    private void completeScroll(boolean postEvents) {
        boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
        if (needPopulate) {
            scroller.abortAnimation();
            int x = scroller.getFinalX();
            if (getScrollX() != x) {
                scrollTo(x, getScrollY());
                pageScrolled(x);
            }
        }
        for (ItemInfo ii : items) {
            if (ii.scrolling) {
                needPopulate = true;
                ii.scrolling = false;
            }
        }
        if (needPopulate) {
            if (postEvents) {
                post(() -> {
                    setScrollState(SCROLL_STATE_IDLE);
                    populate();
                });
            } else {
                setScrollState(SCROLL_STATE_IDLE);
                populate();
            }
        }
    }

    // ---- pages ----

    public void setOffscreenPageLimit(int limit) {
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public int getPageMargin() {
        return pageMargin;
    }

    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, (a, b) -> a.position - b.position);
        ItemInfo current = infoForPosition(curItem);
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    // ---- listeners ----

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (i0 == null) {
            i0 = new ArrayList<>();
        }
        i0.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (i0 != null) {
            i0.remove(listener);
        }
    }

    public void clearOnPageChangeListeners() {
        if (i0 != null) {
            i0.clear();
        }
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        singleListener = listener;
    }

    private List<OnPageChangeListener> listenersSnapshot() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (singleListener != null) {
            all.add(singleListener);
        }
        if (i0 != null) {
            all.addAll(i0);
        }
        return all;
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener l : listenersSnapshot()) {
            l.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener l : listenersSnapshot()) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener l : listenersSnapshot()) {
            l.onPageScrollStateChanged(state);
        }
    }

    private void pageScrolled(int xpos) {
        int stride = pageStride();
        if (stride <= 0) {
            dispatchOnPageScrolled(curItem, 0f, 0);
            return;
        }
        int position = xpos / stride;
        int offsetPixels = xpos - position * stride;
        dispatchOnPageScrolled(position, (float) offsetPixels / stride, offsetPixels);
    }

    // ---- measure and layout ----

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageStride() {
        return getClientWidth() + pageMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            scroller.abortAnimation();
            scrollTo(curItem * pageStride(), getScrollY());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        try {
            int stride = pageStride();
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || adapter == null) {
                    continue;
                }
                ItemInfo ii = infoForChild(child);
                if (ii == null) {
                    continue;
                }
                int left = getPaddingLeft() + ii.position * stride;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            if (firstLayout || scroller.isFinished() && !isBeingDragged) {
                int destX = curItem * stride;
                if (getScrollX() != destX) {
                    scrollTo(destX, 0);
                    pageScrolled(destX);
                }
            }
            firstLayout = false;
        } finally {
            inLayout = false;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.abortAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // ---- touch ----

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null) {
            return false;
        }
        int stride = pageStride();
        int scrollX = getScrollX();
        if (direction < 0) {
            return scrollX > 0;
        }
        return scrollX < (adapter.getCount() - 1) * stride;
    }

    private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            }
            if (isUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float dx = x - lastMotionX;
                float xDiff = Math.abs(dx);
                float yDiff = Math.abs(ev.getY(index) - initialMotionY);
                if (dx != 0 && canScroll(this, false, (int) dx, (int) x, (int) ev.getY(index))) {
                    lastMotionX = x;
                    isUnableToDrag = true;
                    return false;
                }
                if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                    startDrag();
                    lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
                } else if (yDiff > touchSlop) {
                    isUnableToDrag = true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                isUnableToDrag = false;
                if (scrollState == SCROLL_STATE_SETTLING
                        && Math.abs(scroller.getFinalX() - scroller.getCurrX()) > touchSlop) {
                    scroller.abortAnimation();
                    populate();
                    startDrag();
                } else {
                    completeScroll(false);
                    isBeingDragged = false;
                }
                break;
            default:
                break;
        }
        trackVelocity(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                if (!isBeingDragged) {
                    float xDiff = Math.abs(x - lastMotionX);
                    float yDiff = Math.abs(ev.getY(index) - initialMotionY);
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        startDrag();
                        lastMotionX = x - initialMotionX > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
                    }
                }
                if (isBeingDragged) {
                    float delta = lastMotionX - x;
                    lastMotionX = x;
                    int max = Math.max(0, (adapter.getCount() - 1) * pageStride());
                    int target = (int) Math.max(0, Math.min(max, getScrollX() + delta));
                    scrollTo(target, getScrollY());
                    pageScrolled(target);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getXVelocity(activePointerId);
                    int stride = Math.max(1, pageStride());
                    int currentPage = getScrollX() / stride;
                    float pageOffset = (float) (getScrollX() - currentPage * stride) / stride;
                    int totalDelta = (int) (ev.getX() - initialMotionX);
                    int next;
                    if (Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minimumVelocity) {
                        next = velocity > 0 ? currentPage : currentPage + 1;
                    } else {
                        next = Math.round(currentPage + pageOffset);
                    }
                    setCurrentItemInternal(next, true, true, velocity);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    setCurrentItemInternal(curItem, true, true);
                }
                resetTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag() {
        isBeingDragged = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        isBeingDragged = false;
        isUnableToDrag = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ---- saved state ----

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }

    /** The current page and the adapter's own state. */
    public static class SavedState extends BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            ClassLoader cl = loader != null ? loader : getClass().getClassLoader();
            position = in.readInt();
            adapterState = in.readParcelable(cl);
            this.loader = cl;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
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

    // ---- nested types ----

    static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    /** Layout parameters of the pager's children; {@code isDecor} children are not pages. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        public int gravity;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** Callbacks about page scrolls and selections. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An {@link OnPageChangeListener} whose callbacks do nothing until overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
