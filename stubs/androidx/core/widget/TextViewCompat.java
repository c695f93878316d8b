package androidx.core.widget;

import android.widget.TextView;

/**
 * Stand-in for AndroidX core's TextViewCompat.
 */
public final class TextViewCompat {

    private TextViewCompat() {
    }

    /**
     * Turns on uniform auto-sizing of the text between {@code min} and {@code max}, in steps of
     * {@code step}, all in the TypedValue unit {@code unit}. The platform view rejects a maximum not
     * above the minimum, a non-positive minimum or a non-positive step.
     */
    public static void setAutoSizeTextTypeUniformWithConfiguration(TextView view, int min, int max, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(min, max, step, unit);
    }
}
