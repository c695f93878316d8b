package app.tv.epg.header.layout;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;


/** Scrolls a row so that its selected item sits at the start, or just into view in a fixed layout. */
public class SectionSmoothScroller extends LinearSmoothScroller {
    public boolean fixedLayout;
    public int fixedSpan;
    public float fixedSpanRatio;

    public SectionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return fixedLayout ? SNAP_TO_ANY : SNAP_TO_START;
    }
}
