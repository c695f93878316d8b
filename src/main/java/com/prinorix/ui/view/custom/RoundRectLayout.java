package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A frame that clips its children to rounded corners, keeps an aspect ratio, and may draw a
 * border (always, or only while selected or focused) and cast a shadow.
 */
public class RoundRectLayout extends AspectFrameLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private boolean supportBorder = true;
    private boolean supportSelectedBorder = true;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateOutline();
        invalidate();
    }

    /** Border colour and width in px. */
    public void setBorder(int color, int width) {
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setSupportBorder(boolean supportBorder) {
        this.supportBorder = supportBorder;
        invalidate();
    }

    public void setSupportSelectedBorder(boolean supportSelectedBorder) {
        this.supportSelectedBorder = supportSelectedBorder;
        invalidate();
    }

    /** A shadow of the given colour and blur radius (px) around the rounded outline. */
    public void setShadow(int color, int radius) {
        setElevation(radius);
        setOutlineAmbientShadowColor(color);
        setOutlineSpotShadowColor(color);
    }

    /** The item rows' name for setShadow. */
    public void setCornerRadii(int color, int radius) {
        setShadow(color, radius);
    }

    /** The same call under the row holder's name (the frame is the shadow). */
    public void setFrame(int color, int radius) {
        setShadow(color, radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        float width = borderPaint.getStrokeWidth();
        if (width > 0 && (supportBorder || supportSelectedBorder && (isSelected() || hasFocus()))) {
            bounds.inset(width / 2, width / 2);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
