// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical header bar that can collapse.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical {@link LinearLayout}. {@link #setExpanded} moves the bar up at once by the height of
 * its leading children that scroll (collapsed) or back (expanded), and tells the
 * {@link OnOffsetChangedListener}s the offset: 0 expanded, minus that height collapsed.
 */
public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    public void setExpanded(boolean expanded) {
        int range = 0;
        for (int i = 0; i < getChildCount() && !expanded; i++) {
            View child = getChildAt(i);
            int flags = ((LayoutParams) child.getLayoutParams()).mScrollFlags;
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            range += child.getHeight();
            if ((flags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        offsetTopAndBottom(-range - mOffset);
        mOffset = -range;
        for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onOffsetChanged(this, mOffset);
        }
    }

    /** A new layout puts the bar back at its place; it stays moved up while collapsed. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        offsetTopAndBottom(mOffset);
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
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Told of the bar's vertical offset. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** A child's params with its scroll flags. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;
        int mScrollFlags;

        /** Reads the child's app:layout_scrollFlags. */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.AppBarLayout_Layout);
            mScrollFlags = a.getInt(R.styleable.AppBarLayout_Layout_layout_scrollFlags, 0);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public void setScrollFlags(int flags) {
            mScrollFlags = flags;
        }
    }
}
