/*
 * Dialog button handler that trims the text in the captured input field and submits it to the
 * host's castSession; for example, "  1234 " is sent as "1234".
 */
package app.tv.section;

import android.content.DialogInterface;
import android.widget.EditText;

public final class SubmitTextClickListener implements DialogInterface.OnClickListener {


    public final SectionFragment2 host;

    public final EditText inputField;

    public SubmitTextClickListener(SectionFragment2 host, EditText inputField) {
        this.host = host;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = inputField.getText().toString().trim();
        host.castSession.submit(text);
    }
}
