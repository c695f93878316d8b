/*
 * Click listener that closes the given fragment's host activity through finishActivity, whatever
 * view was tapped.
 */
package app.ui.social;

import android.view.View;

public final class ErrorRetryListener implements View.OnClickListener {
    
    public final DismissibleFragment fragment;

    public ErrorRetryListener(DismissibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.finishActivity();
    }
}
