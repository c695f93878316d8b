/*
 * Fills the offering views from a CueState and then toggles its playback. It reads the cue's first
 * package as an AdOpVideo and takes the teaser title and image URL from that package's first and
 * second packages. An empty or null title or URL leaves whatever the view already showed.
 */
package app.main.ui.cues;

import android.text.TextUtils;

import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ad.AdOpVideo;
import com.toongoggles.app.R;

import app.main.ui.playback.CueState;

import java.util.Objects;

import java8.util.function.Consumer;

public final class OfferingViewsBinder implements Consumer {
    public final OfferingViews views;

    @Override
    public final void accept(Object o) {
        OfferingViews views = this.views;
        CueState cueState = (CueState) o;
        Objects.requireNonNull(views);
        Cue cue = cueState.getCue();
        // With no cue, neither the views nor the playback state change.
        if (cue == null) {
            return;
        }
        // The cue's package list must have at least one entry, and entry 0 must be an AdOpVideo.
        // Otherwise the get or the cast throws before any view is touched.
        String firstTitle = ((AdOpVideo) cue.getPackages().get(0)).getFirstPackage().getTeaser().getTitle();

        if (!TextUtils.isEmpty(firstTitle)) {
            views.firstTitleView.setText(firstTitle);
        }

        String secondTitle = ((AdOpVideo) cue.getPackages().get(0)).getSecondPackage().getTeaser().getTitle();

        if (!TextUtils.isEmpty(secondTitle)) {
            views.secondTitleView.setText(secondTitle);
        }

        String firstImageUrl = ((AdOpVideo) cue.getPackages().get(0)).getFirstPackage().getTeaser().getImageUrl();

        // The avatar placeholder resource is passed along with the URL and target view for the
        // image loader to use.
        if (!TextUtils.isEmpty(firstImageUrl)) {
            views.imageLoader.loadImage(
                    firstImageUrl,
                    views.firstImageView,
                    R.drawable.avatar_placeholder
            );
        }

        String secondImageUrl = ((AdOpVideo) cue.getPackages().get(0)).getSecondPackage().getTeaser().getImageUrl();

        if (!TextUtils.isEmpty(secondImageUrl)) {
            views.imageLoader.loadImage(
                    secondImageUrl,
                    views.secondImageView,
                    R.drawable.avatar_placeholder
            );
        }

        // Each call flips the playback state: a stopped cue starts, and a playing cue pauses.
        if (!cueState.isPlaying()) {
            cueState.play();
        } else {
            cueState.pause();
        }
    }

    public OfferingViewsBinder(OfferingViews views) {
        this.views = views;
    }
}
