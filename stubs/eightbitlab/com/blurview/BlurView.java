// Stand-in for the BlurView library's view: a plain frame that blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A {@link FrameLayout}; its overlay colour becomes its background, as the blurred backdrop's tint would show. */
public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayColor(int color) {
        setBackgroundColor(color);
    }
}
