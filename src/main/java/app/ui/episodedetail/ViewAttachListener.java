/*
 * Detach listener: when the root view leaves the window, it removes the row fragment's
 * scroll-changed listener from the view tree. Attach does nothing.
 */
package app.ui.episodedetail;

import android.view.View;

public class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final BaseRowFragment fragment;

    public ViewAttachListener(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View rootView) {
        rootView.getViewTreeObserver().removeOnScrollChangedListener(fragment.scrollChangedListener);
    }
}
