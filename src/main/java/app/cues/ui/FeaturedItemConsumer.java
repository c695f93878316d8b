/*
 * Builds one image view per featured item and appends it to the offering's featured row. Every
 * image shares the layout params given to the constructor. The whole featured list is passed in
 * only so that its size can choose the picture.
 */
package app.cues.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinorix.entity.CODESContentObject;

import app.main.ui.cues.ProductOfferingFragment;

import java.util.List;

import java8.util.function.Consumer;

/** Adds one featured item's picture to the featured row; a lone item shows its widescreen picture. */
public final class FeaturedItemConsumer implements Consumer {

    public final ProductOfferingFragment fragment;
    public final LinearLayout.LayoutParams layoutParams;
    public final List featured;

    public FeaturedItemConsumer(ProductOfferingFragment cueFragment, LinearLayout.LayoutParams layoutParams, List featured) {
        fragment = cueFragment;
        this.layoutParams = layoutParams;
        this.featured = featured;
    }

    @Override
    public final void accept(Object object) {
        CODESContentObject item = (CODESContentObject) object;
        // The view takes the featured row's context, so it is styled like the row it joins.
        ImageView imageView = new ImageView(fragment.featuredLayout.getContext());
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(item.getName());
        String url = item.getThumbnailUrl();
        // With one featured item that has a widescreen URL, that URL is used. With two or more
        // items, each uses its normal thumbnail, and so does a lone item whose widescreen URL is
        // empty.
        if (featured.size() == 1 && !TextUtils.isEmpty(item.getWidescreenThumbnailUrl())) {
            url = item.getWidescreenThumbnailUrl();
        }
        fragment.imageLoader.loadUrl(url, imageView);
        fragment.featuredLayout.addView(imageView);
    }
}
