package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The TV section's footer. */
public class TVFooter extends FrameLayout {

    public TVFooter(Context context) {
        super(context);
    }

    public TVFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
