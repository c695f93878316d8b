// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical header bar that can collapse.
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical {@link LinearLayout} whose children may scroll away. {@link #setExpanded} moves the
 * bar up by its scroll range (collapsed) or back to its place (expanded), at once or animated,
 * and every move is told to the {@link OnOffsetChangedListener}s as a vertical offset (0 when
 * expanded, minus the scroll range when collapsed).
 */
public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    private boolean pendingCollapse;
    private boolean offsetDispatched;
    private ValueAnimator offsetAnimator;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, isLaidOut());
    }

    public void setExpanded(boolean expanded, boolean animate) {
        if (!isLaidOut()) {
            // The range is known only after layout; apply it then.
            pendingCollapse = !expanded;
            if (expanded) {
                setOffset(0);
            }
            return;
        }
        int target = expanded ? 0 : -getTotalScrollRange();
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
        if (animate && target != offset) {
            offsetAnimator = ValueAnimator.ofInt(offset, target);
            offsetAnimator.setDuration(250);
            offsetAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
            offsetAnimator.start();
        } else {
            setOffset(target);
        }
    }

    /** How far the bar moves up when collapsed: the children that scroll, from the top down. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int flags = params instanceof LayoutParams ? ((LayoutParams) params).getScrollFlags() : 0;
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            int childHeight = child.getHeight();
            if (params instanceof MarginLayoutParams) {
                childHeight += ((MarginLayoutParams) params).topMargin + ((MarginLayoutParams) params).bottomMargin;
            }
            range += childHeight;
            if ((flags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        if (delta != 0) {
            offsetTopAndBottom(delta);
        }
        if (delta != 0 || !offsetDispatched) {
            dispatchOffset();
        }
    }

    private void dispatchOffset() {
        offsetDispatched = true;
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (offset != 0 && getTop() == t) {
            // The parent placed the bar at its home position; keep it moved up.
            offsetTopAndBottom(offset);
        }
        if (pendingCollapse) {
            pendingCollapse = false;
            post(() -> setExpanded(false, false));
        } else if (!offsetDispatched) {
            post(this::dispatchOffset);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LinearLayout.LayoutParams) {
            return new LayoutParams((LinearLayout.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Hears how far the bar is moved up (0 expanded, minus the scroll range collapsed). */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** Layout parameters of the bar's children, with their scroll flags. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_NO_SCROLL = 0;
        public static final int SCROLL_FLAG_SCROLL = 0x1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 1 << 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 1 << 2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED = 1 << 3;
        public static final int SCROLL_FLAG_SNAP = 1 << 4;
        public static final int SCROLL_FLAG_SNAP_MARGINS = 1 << 5;

        private int scrollFlags = SCROLL_FLAG_SCROLL;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            scrollFlags = source.scrollFlags;
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }

        public int getScrollFlags() {
            return scrollFlags;
        }
    }
}
