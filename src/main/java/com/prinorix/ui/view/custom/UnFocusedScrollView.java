package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view that does not jump to a child when it takes focus; the rows scroll it themselves. */
public class UnFocusedScrollView extends ScrollView {

    public UnFocusedScrollView(Context context) {
        super(context);
    }

    public UnFocusedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // no scroll to bring a focused child on screen; the rows scroll it themselves
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
