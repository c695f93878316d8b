/*
 * Caps the frame's measured height at maxHeight when that is positive, by rewriting the height
 * spec before FrameLayout measures its children.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The header of the profile screens: a frame no taller than its maximum height (0 = none). */
public class HeaderLayout extends FrameLayout {
    /**
     * 0 or less turns the cap off.
     */
    public int maxHeight;

    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
            // The spec becomes AT_MOST the smaller bound; a parent's EXACTLY 900 with maxHeight
            // 600 gives AT_MOST 600, and an UNSPECIFIED parent gives AT_MOST maxHeight.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bounded ? Math.min(size, maxHeight) : maxHeight,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
