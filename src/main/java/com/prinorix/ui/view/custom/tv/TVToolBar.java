package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The TV screen's tool bar (its items are its children). */
public class TVToolBar extends FrameLayout {

    public TVToolBar(Context context) {
        super(context);
    }

    public TVToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays out and draws the bar again after its items changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
