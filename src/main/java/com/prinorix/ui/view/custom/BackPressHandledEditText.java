/*
 * Hooks onKeyPreIme, which sees keys before the soft keyboard consumes them, so Back can be
 * noticed while the keyboard is up.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/** An edit text that tells its listener of Back while it has the keyboard. */
public class BackPressHandledEditText extends EditText {

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private OnBackPressedListener onBackPressedListener;

    public BackPressHandledEditText(Context context) {
        super(context);
    }

    public BackPressHandledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release counts, so one press gives one call.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
        }
        // The event is not consumed, so the default Back handling still follows the listener.
        return super.onKeyPreIme(keyCode, event);
    }
}
