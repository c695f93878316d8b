/*
 * Paints the bands in onDraw before the text is drawn, so the text sits on top of them. Each band
 * spans the width a line is drawn at and ends at that line's descent.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that paints a band of emphasisPaint behind each line, emphasisThickness px high. */
public class BgColorTextView extends TextView {
    public Paint emphasisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int emphasisThickness;

    public BgColorTextView(Context context) {
        super(context);
    }

    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Nothing is painted before a layout exists or while the thickness is 0.
        if (layout != null && emphasisThickness > 0) {
            int left = getCompoundPaddingLeft();
            int top = getExtendedPaddingTop();
            for (int line = 0; line < layout.getLineCount(); line++) {
                // Baseline plus descent is the line's lowest point: with top padding 10, baseline
                // 40, descent 8 and thickness 12, the band runs from 46 to 58.
                float bottom = top + layout.getLineBaseline(line) + getPaint().descent();
                canvas.drawRect(left + layout.getLineLeft(line), bottom - emphasisThickness,
                        left + layout.getLineRight(line), bottom, emphasisPaint);
            }
        }
        super.onDraw(canvas);
    }
}
