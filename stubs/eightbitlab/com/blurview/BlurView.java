package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BlurView library's view: a plain FrameLayout that blurs nothing. The overlay
 * colour it is given is painted behind its children, as the blurred backdrop's tint would be.
 */
public class BlurView extends FrameLayout {
    private int overlayColor = Color.TRANSPARENT;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurView setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
        return this;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Color.alpha(overlayColor) != 0) {
            canvas.drawColor(overlayColor);
        }
        super.dispatchDraw(canvas);
    }
}
