package g.i.o;

import android.widget.TextView;

/**
 * Stand-in for AndroidX core's TextViewCompat under the shrunk name the files use; {@code l} =
 * setAutoSizeTextTypeUniformWithConfiguration.
 */
public final class l_2 {

    private l_2() {
    }

    /**
     * Turns on uniform auto-sizing of the text between {@code min} and {@code max}, in steps of
     * {@code step}, all in the TypedValue unit {@code unit}. The platform view rejects a maximum not
     * above the minimum, a non-positive minimum or a non-positive step.
     */
    public static void l(TextView view, int min, int max, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(min, max, step, unit);
    }
}
