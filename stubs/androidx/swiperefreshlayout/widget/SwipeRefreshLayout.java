// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: pull down to refresh its content.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Holds one scrolling content view. When the content is at its top and the user pulls down far
 * enough, a spinner shows and the {@link OnRefreshListener} is told to refresh; the spinner stays
 * until {@link #setRefreshing setRefreshing(false)}. {@code h_2} is the shrunk name of the
 * listener type the files implement.
 */
public class SwipeRefreshLayout extends ViewGroup {
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    private static final int CIRCLE_DIAMETER_DP = 40;
    private static final int CIRCLE_DIAMETER_LARGE_DP = 56;
    private static final int DEFAULT_TRIGGER_DP = 64;
    private static final float DRAG_RATE = .5f;

    private final ProgressBar spinner;
    private View target;
    private OnRefreshListener listener;
    private OnChildScrollUpCallback childScrollUpCallback;
    private boolean refreshing;
    private int[] colors = new int[0];
    private int progressBackgroundColor;
    private int circleDiameter;
    private int originalOffsetTop;
    private int spinnerOffsetEnd;
    private int distanceToTrigger;
    private int currentOffset;
    private final int touchSlop;
    private boolean beingDragged;
    private float initialDownY;
    private float initialMotionY;
    private int activePointerId = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        circleDiameter = (int) (CIRCLE_DIAMETER_DP * density);
        distanceToTrigger = (int) (DEFAULT_TRIGGER_DP * density);
        originalOffsetTop = -circleDiameter;
        spinnerOffsetEnd = distanceToTrigger;
        currentOffset = originalOffsetTop;
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner);
        setChildrenDrawingOrderEnabled(true);
        setWillNotDraw(false);
    }

    // ---- refreshing ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            moveSpinner(spinnerOffsetEnd);
            spinner.setVisibility(VISIBLE);
            if (notify && listener != null) {
                listener.onRefresh();
            }
        } else {
            moveSpinner(originalOffsetTop);
            spinner.setVisibility(GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // ---- looks ----

    public void setColorSchemeColors(int... colors) {
        this.colors = colors != null ? colors.clone() : new int[0];
        if (this.colors.length > 0) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(this.colors[0]));
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getContext().getColor(colorResIds[i]);
        }
        setColorSchemeColors(resolved);
    }

    public int[] getColorSchemeColors() {
        return colors.clone();
    }

    public void setProgressBackgroundColorSchemeColor(int color) {
        progressBackgroundColor = color;
        spinner.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
        setProgressBackgroundColorSchemeColor(getContext().getColor(colorRes));
    }

    public int getProgressBackgroundColor() {
        return progressBackgroundColor;
    }

    public void setSize(int size) {
        float density = getResources().getDisplayMetrics().density;
        circleDiameter = (int) ((size == LARGE ? CIRCLE_DIAMETER_LARGE_DP : CIRCLE_DIAMETER_DP) * density);
        requestLayout();
    }

    /** Where the spinner rests hidden ({@code start}) and while refreshing ({@code end}). */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        originalOffsetTop = start;
        spinnerOffsetEnd = end;
        moveSpinner(refreshing ? spinnerOffsetEnd : originalOffsetTop);
    }

    public void setProgressViewEndTarget(boolean scale, int end) {
        spinnerOffsetEnd = end;
        if (refreshing) {
            moveSpinner(end);
        }
    }

    public int getProgressViewStartOffset() {
        return originalOffsetTop;
    }

    public int getProgressViewEndOffset() {
        return spinnerOffsetEnd;
    }

    public void setDistanceToTriggerSync(int distance) {
        distanceToTrigger = distance;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        childScrollUpCallback = callback;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            beingDragged = false;
            if (!refreshing) {
                moveSpinner(originalOffsetTop);
                if (spinner != null) {
                    spinner.setVisibility(GONE);
                }
            }
        }
    }

    // ---- layout ----

    private void ensureTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != spinner) {
                    target = child;
                    break;
                }
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int spinnerIndex = indexOfChild(spinner);
        if (spinnerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return spinnerIndex;
        }
        return i >= spinnerIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        ensureTarget();
        if (target != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int spinnerWidth = spinner.getMeasuredWidth();
        spinner.layout(width / 2 - spinnerWidth / 2, currentOffset, width / 2 + spinnerWidth / 2,
                currentOffset + spinner.getMeasuredHeight());
    }

    private void moveSpinner(int offset) {
        if (spinner == null) {
            currentOffset = offset;
            return;
        }
        spinner.offsetTopAndBottom(offset - currentOffset);
        currentOffset = offset;
        invalidate();
    }

    // ---- pulling ----

    public boolean canChildScrollUp() {
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canChildScrollUp(this, target);
        }
        ensureTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    private void startDragging(float y) {
        if (y - initialDownY > touchSlop && !beingDragged) {
            initialMotionY = initialDownY + touchSlop;
            beingDragged = true;
            spinner.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(y);
                if (beingDragged) {
                    float overscroll = (y - initialMotionY) * DRAG_RATE;
                    if (overscroll <= 0) {
                        return false;
                    }
                    int pulled = (int) Math.min(overscroll, distanceToTrigger * 2f);
                    moveSpinner(originalOffsetTop + pulled);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(activePointerId);
                if (index >= 0 && beingDragged) {
                    float overscroll = (ev.getY(index) - initialMotionY) * DRAG_RATE;
                    beingDragged = false;
                    if (overscroll > distanceToTrigger) {
                        setRefreshing(true, true);
                    } else {
                        moveSpinner(originalOffsetTop);
                        spinner.setVisibility(GONE);
                    }
                }
                activePointerId = -1;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                if (!refreshing) {
                    moveSpinner(originalOffsetTop);
                    spinner.setVisibility(GONE);
                }
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A content view that scrolls on its own (or is at its top) still lets the pull be seen.
        if (target != null && !target.isNestedScrollingEnabled() && !canChildScrollUp()) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** Told when the user asks for a refresh by pulling. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The shrunk name of {@link OnRefreshListener} that the files implement; {@code T()} is the
     * shrunk name of {@link #onRefresh()} and hands on to it.
     */
    public interface h_2 extends OnRefreshListener {
        default void T() {
            onRefresh();
        }
    }

    /** Decides whether the content can still scroll up (so a pull is a scroll, not a refresh). */
    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(SwipeRefreshLayout parent, View child);
    }
}
