/*
 * Draws the image, then fades it to full transparency at the bottom edge: onSizeChanged builds a
 * gradient as tall as the view, and onDraw paints the image into an offscreen layer and scales
 * that layer's alpha by the gradient.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image that fades out towards its bottom edge. */
public class FadeOutImageView extends ImageView {
    private final Paint fadePaint = new Paint();

    public FadeOutImageView(Context context) {
        super(context);
    }

    public FadeOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Opaque at y = 0 to transparent at y = h; with DST_IN only this alpha counts, so the
        // image shows fully at the top, half at h/2 and not at all at the bottom.
        fadePaint.setShader(new LinearGradient(0, 0, 0, h, 0xff000000, 0, Shader.TileMode.CLAMP));
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer keeps DST_IN from also erasing what lies behind this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
        canvas.restoreToCount(save);
    }
}
