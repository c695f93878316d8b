package app.playback.common.widget.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The player's frame: a touch going down anywhere in it tells the gesture listener first; the
 * touch then goes on to the views inside (the player's controls).
 */
public class GestureFrameLayout extends FrameLayout {
    public GestureListener gestureListener;

    public GestureFrameLayout(Context context) {
        super(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null) {
            gestureListener.onGestureTouch();
        }
        return false;
    }
}
