/*
 * Confirm button of a text prompt: on a press it reads the input field and hands its text to the
 * listener.
 */
package app.tv.helper;

import android.content.DialogInterface;
import android.widget.EditText;

/** Hands the entered text on. */
public final class TextInputConfirmListener implements DialogInterface.OnClickListener {
    public final TextInputListener listener;
    public final EditText input;

    public TextInputConfirmListener(TextInputListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, and surrounding whitespace is trimmed before the
        // listener sees it.
        listener.onTextEntered(input.getText().toString().trim());
    }
}
