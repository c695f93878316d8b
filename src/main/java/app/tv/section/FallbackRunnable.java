package app.tv.section;

import android.view.View;

/** When the selection cannot move, focus leaves the row to the left. */
public final class FallbackRunnable implements Runnable {
    public final BasePlayerFragment fragment;

    public FallbackRunnable(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        View next = view == null ? null : view.focusSearch(View.FOCUS_LEFT);
        if (next != null) {
            next.requestFocus();
        }
    }
}
