/*
 * Builds a vertical panel in code: a zero-height spacer, a header text, then a horizontal row of
 * two columns, each holding an image above a title. The fields keep every view so callers can fill
 * them, and each panel fetches the image loader once.
 */
package app.main.ui.cues;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ui.image.ImageLoader;

/** The two-teaser offer panel: a header, then two teasers (picture above title) side by side. */
public class OfferingViews extends LinearLayout {
    public final ImageLoader imageLoader = ImageLoader.get();
    public final TextView headerView, firstTitleView, secondTitleView;
    public final ImageView firstImageView, secondImageView;
    public final View spacerView;

    public OfferingViews(Context context) {
        super(context);
        setOrientation(VERTICAL);
        spacerView = new View(context);
        // The spacer fills the width but has zero height, so it takes no room as built.
        addView(spacerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerView = new TextView(context);
        addView(headerView);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        firstImageView = new ImageView(context);
        firstTitleView = new TextView(context);
        secondImageView = new ImageView(context);
        secondTitleView = new TextView(context);
        for (View[] teaser : new View[][]{{firstImageView, firstTitleView}, {secondImageView, secondTitleView}}) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            // Images start at 0 by 0 and titles at zero width with no weight, so the teasers take
            // no room until those params are changed.
            column.addView(teaser[0], new LayoutParams(0, 0));
            column.addView(teaser[1], new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            row.addView(column);
        }
    }
}
