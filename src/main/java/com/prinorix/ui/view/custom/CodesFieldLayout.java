/*
 * Builds, in code, the edit text above a hidden error TextView and passes the text, hint, input,
 * IME, focus and click calls on to the edit text. Only createBackground draws the outline, from
 * fillColor, strokeWidth, cornerRadius and either errorColor or strokeColor, so changes to those
 * public fields show at the next setErrorState call. The error text shows only while the error
 * state is on and the text is non-empty. Because setErrorState applies the stored text again,
 * setError and setErrorState can be called in either order.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.config.model.form.FormField;
import app.style.StyleConfig;
import l.a.s_2;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A form field: its edit text over an error line. In the error state the field's outline takes
 * the error colour and the error text shows.
 */
public class CodesFieldLayout extends LinearLayout {
    public FormField formField;
    public AppCompatEditText editText;
    public int viewIndex;
    /**
     * Follows the last setEditable call; this class only writes it.
     */
    public boolean showsKeyboard = true;
    public int fillColor;
    public int strokeColor;
    public int cornerRadius;
    public int strokeWidth;
    // the app's style, once the settings hold one
    public s_2<StyleConfig> styleConfig = s_2.b;
    private final TextView errorView;
    /**
     * Opaque red until setErrorColor changes it; in the error state it also colours the outline.
     */
    private int errorColor = 0xffff0000;
    private boolean errorState;

    public CodesFieldLayout(Context context) {
        this(context, null);
    }

    public CodesFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new AppCompatEditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /** The value sent for this field: its text. */
    public String getParameterValue() {
        return getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setMultiTextLine(int lines) {
        // Adds the multi-line flag to the current input type, so call this after setInputType,
        // which replaces all the flags.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setLines(lines);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }

    public void setTextViewHeight(int height) {
        // Relies on the layout params set in the constructor; the height is in px.
        editText.getLayoutParams().height = height;
        editText.requestLayout();
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setImeOptions(int options) {
        editText.setImeOptions(options);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    // focus and clicks happen on the edit text
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    /** A field that is not editable takes no typing and shows no keyboard; it can still be clicked. */
    public void setEditable(boolean editable) {
        showsKeyboard = editable;
        // When the field is not focusable by touch, a tap goes to the click listener instead of
        // focusing the field for typing.
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setShowSoftInputOnFocus(editable);
    }

    public Drawable createBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setStroke(strokeWidth, errorState ? errorColor : strokeColor);
        background.setCornerRadius(cornerRadius);
        return background;
    }

    public void setErrorColor(int color) {
        errorColor = color;
        errorView.setTextColor(color);
    }

    public void setErrorTypeFace(Typeface typeface) {
        errorView.setTypeface(typeface);
    }

    /** Size in sp. */
    public void setErrorTextSize(float size) {
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        // An empty or null error stays hidden even in the error state.
        errorView.setVisibility(errorState && error != null && error.length() > 0 ? VISIBLE : GONE);
    }

    public void setErrorState(boolean error) {
        errorState = error;
        editText.setBackground(createBackground());
        // Runs setError again with the current text, so its visibility follows the new state.
        setError(errorView.getText());
    }
}
