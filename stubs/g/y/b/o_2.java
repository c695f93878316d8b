// Stand-in for the shrunk name g.y.b.o_2: androidx LinearSmoothScroller.
package g.y.b;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** The shrunk name of {@link LinearSmoothScroller}; all of it lives there. */
public class o_2 extends LinearSmoothScroller {
    public o_2(Context context) {
        super(context);
    }
}
