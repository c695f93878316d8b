package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The TV section's banner. */
public class TVBanner extends FrameLayout {

    public TVBanner(Context context) {
        super(context);
    }

    public TVBanner(Context context, AttributeSet attrs) {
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
