package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The TV section's footer. */
public class TVFooter extends FrameLayout {

    public TVFooter(Context context) {
        super(context);
    }

    public TVFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the label (a text line made on first use). */
    public void setText(CharSequence text) {
        if (getChildCount() == 0) {
            addView(new TextView(getContext()));
        }
        ((TextView) getChildAt(0)).setText(text);
    }
}
