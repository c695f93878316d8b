package app.core.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prinorix.ui.CODESMainActivity;

import app.style.StyleConfig;

/**
 * Shows or hides the main screen's video header. Shown, it takes the header fragment's height
 * and its shadow sits under it (unless the style hides the shadow); hidden, both collapse. The
 * height goes to PlayerViewModel.videoHeaderHeight, so the section screens leave room for it.
 */
public final class HeaderVisibilityObserver implements Observer<Boolean> {
    public final CODESMainActivity activity;

    public HeaderVisibilityObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean visible) {
        View header = activity.videoHeaderView;
        if (header == null || visible == null) {
            return;
        }
        int height = visible && activity.videoHeaderFragment != null ? activity.videoHeaderFragment.getHeaderHeight(activity) : 0;
        header.getLayoutParams().height = height;
        header.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        header.requestLayout();

        View shadow = activity.headerShadowView;
        if (shadow != null) {
            boolean shadowHidden = (Boolean) activity.style.f(StyleConfig::isHeaderShadowHidden).j(Boolean.FALSE);
            shadow.setVisibility(height > 0 && !shadowHidden ? View.VISIBLE : View.GONE);
            shadow.setY(header.getY() + height);
        }
        activity.playerViewModel.videoHeaderHeight.setValue(height);
    }
}
