package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player's AspectRatioFrameLayout (ExoPlayer 2 UI): the frame the picture
 * is drawn in, sized to the video's aspect ratio by the resize mode (0 fit, 1 fixed width, 2 fixed
 * height, 3 fill, 4 zoom).
 */
public class AspectRatioFrameLayout extends FrameLayout {
    public float aspectRatio;
    public int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(float ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setResizeMode(int mode) {
        if (resizeMode != mode) {
            resizeMode = mode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0 || height == 0 || resizeMode == 3) {
            return;
        }
        float viewRatio = (float) width / height;
        boolean wider = aspectRatio > viewRatio;
        if (resizeMode == 1 || (resizeMode == 0 && wider) || (resizeMode == 4 && !wider)) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
