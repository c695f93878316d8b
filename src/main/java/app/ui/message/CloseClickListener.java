/*
 * Close-button click handler that calls R1 on the fragment's embedded ad fragment when one is
 * attached, and then on the message fragment itself.
 */
package app.ui.message;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public CloseClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.adFragment != null) {
            this.fragment.adFragment.R1();
        }

        this.fragment.R1();
    }

}
