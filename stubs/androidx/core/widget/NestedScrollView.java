// Stand-in for androidx.core.widget.NestedScrollView: a vertically scrolling frame with one child.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The platform {@link ScrollView} does the measuring, scrolling and {@code scrollTo}. */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
