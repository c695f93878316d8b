package com.prinorix.ui.view.custom.tv;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The rows of a TV section: D-pad up and down move the selection between the visible children
 * from minIndex on; the selected child scrolls to scrollOffset px below the top over
 * scrollDuration ms. Child 0 is the header item.
 */
public class TVSectionLinearLayout extends LinearLayout {

    public interface NavigationListener {
        void onRowFocused(int index);

        /** Up or down found no further row. */
        void onNavigationEnd();
    }

    public int minIndex;
    public int scrollDuration;
    public int scrollOffset;
    private int selectedItem;
    private NavigationListener navigationListener;

    public TVSectionLinearLayout(Context context) {
        this(context, null);
    }

    public TVSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setHeaderItemHeight(int height) {
        if (getChildCount() > 0) {
            View header = getChildAt(0);
            header.getLayoutParams().height = height;
            header.setVisibility(height > 0 ? VISIBLE : GONE);
            header.requestLayout();
        }
    }

    public void setSelectedItem(int index) {
        selectedItem = index;
    }

    /** Scrolls the selected child back into its place, e.g. after the rows changed. */
    public void updateLayout() {
        if (selectedItem < getChildCount()) {
            scrollTo(0, (int) getChildAt(selectedItem).getY() - scrollOffset);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (code == KeyEvent.KEYCODE_DPAD_DOWN || code == KeyEvent.KEYCODE_DPAD_UP)) {
            int step = code == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1;
            for (int i = selectedItem + step; i >= minIndex && i < getChildCount(); i += step) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    selectedItem = i;
                    ObjectAnimator.ofInt(this, "scrollY", (int) child.getY() - scrollOffset)
                            .setDuration(scrollDuration).start();
                    child.requestFocus();
                    if (navigationListener != null) {
                        navigationListener.onRowFocused(i);
                    }
                    return true;
                }
            }
            if (navigationListener != null) {
                navigationListener.onNavigationEnd();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
