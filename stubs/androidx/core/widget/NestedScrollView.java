// Stand-in for androidx.core.widget.NestedScrollView: a vertically scrolling frame with one child.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A frame that scrolls its one child vertically. The platform's {@link ScrollView} (itself a
 * FrameLayout) does the measuring, dragging, flinging and {@code scrollTo}; the files only place
 * it, colour it, post to it and scroll it.
 */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
