package g.b.g;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for AppCompat's AppCompatEditText under the shrunk name the files use (the edit text
 * inside a form field layout): the platform edit text.
 */
public class k_2 extends EditText {

    public k_2(Context context) {
        this(context, null);
    }

    public k_2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public k_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
