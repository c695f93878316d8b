/*
 * Keeps the size last set through setTextSize as a ceiling. On each layout it steps down 1 px at a
 * time until a StaticLayout, built with the view's spacing, font padding and max lines, fits the
 * content box, and it never goes under minTextSize.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A text view that shrinks its text size (down to minTextSize px) until the text fits its box. */
public class AutoResizeTextView extends TextView {
    public float minTextSize;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        // The default floor is 8 sp, converted to px for this display.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    // new text starts again from the full size
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (maxTextSize > 0) {
            // The check skips calls made while TextView's constructor sets the text, before
            // maxTextSize holds a value; calling super keeps the ceiling as it is.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0 || getText().length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // With a ceiling of 40 px and a floor of 21 px it tries 40, 39 and so on; if no size fits,
        // it stops at 21 and the text overflows.
        while (size > minTextSize && !fits(paint, size, width, height)) {
            size = Math.max(minTextSize, size - 1);
        }
        if (size != getTextSize()) {
            // Setting a new size requests another layout, where the loop reaches the same size and
            // this check stops further passes.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding()).build();
        return layout.getHeight() <= height && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines());
    }
}
