/*
 * Receives positive and negative button clicks from a dialog, reached through the weak-reference
 * listeners of this package.
 */
package app.ui.message;

import android.content.DialogInterface;

public interface DialogCallback {

    void onPositiveClick(DialogInterface dialog, int which);

    void onNegativeClick(DialogInterface dialog, int which);

}
