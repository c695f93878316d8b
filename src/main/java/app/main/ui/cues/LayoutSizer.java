/*
 * Sizes the offering's two images, their titles, the header and a spacer to match the host's
 * layout mode. It runs as a Consumer that receives an OfferingHost and writes into the
 * OfferingViews it was built with. Mode 0 uses a third of the display width, mode 1 uses 40% of
 * the width split three ways, and any other mode value uses a quarter.
 */
package app.main.ui.cues;

import android.view.View;

import com.toongoggles.app.R;

import app.main.ui.OfferingHost;
import app.view.ViewStyler;
import app.ui.util.UiUtils;

import java.util.Objects;

import java8.util.function.Consumer;

public final class LayoutSizer implements Consumer {
    public final OfferingViews views;

    @Override
    public final void accept(Object o) {
        OfferingViews views = this.views;
        OfferingHost host = (OfferingHost) o;
        Objects.requireNonNull(views);
        int layoutMode = host.layoutMode;
        int size;
        int textSize;
        int headerPadding;
        // Mode 0 hides the header with INVISIBLE, so the header still takes up its space in the
        // layout.
        if (layoutMode == 0) {
            size = ViewStyler.getDisplayWidth() / 3;
            textSize = 16;
            headerPadding = views.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            views.headerView.setVisibility(View.INVISIBLE);
        } else if (layoutMode == 1) {
            // Example: a 1080 px wide display gives 1080 × 0.4 / 3 = 144 px per image.
            size = (int) ((float) ViewStyler.getDisplayWidth() * 0.4f / 3.0f);
            textSize = 12;
            headerPadding = UiUtils.dpToPx(30.0f);
            // GONE removes the header's space entirely, and the spacer shrinks to 30 dp instead of
            // the title bar height.
            views.headerView.setVisibility(View.GONE);
        } else {
            size = ViewStyler.getDisplayWidth() / 4;
            textSize = 20;
            headerPadding = views.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            views.headerView.setVisibility(View.VISIBLE);
        }
        // Both images are made square. The titles match the image width so each title lines up
        // under its image.
        views.firstImageView.getLayoutParams().width = size;
        views.firstImageView.getLayoutParams().height = size;
        views.secondImageView.getLayoutParams().width = size;
        views.secondImageView.getLayoutParams().height = size;
        views.firstTitleView.getLayoutParams().width = size;
        views.secondTitleView.getLayoutParams().width = size;
        // TextView.setTextSize(float) reads the value in sp, so the 12, 16 and 20 scale with the
        // user's font setting.
        views.headerView.setTextSize(textSize);
        views.firstTitleView.setTextSize(textSize);
        views.secondTitleView.setTextSize(textSize);
        views.spacerView.getLayoutParams().height = headerPadding;
    }

    public LayoutSizer(OfferingViews views) {
        this.views = views;
    }
}
