/*
 * Forces the height from the given width whenever a positive ratio is set, so the children lay out
 * in a box of fixed shape; setAspectRatio triggers a new measure.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose height follows its width by an aspect ratio (width / height; 0 = none). */
public class AspectFrameLayout extends FrameLayout {
    public double aspectRatio;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives no size to derive from, so measuring then goes on unchanged.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1080 with a ratio of 16/9 (1.777...) gives round(607.5) = 608 as the
            // exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
            // Makes the width exact too, so an AT_MOST width is taken in full.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
