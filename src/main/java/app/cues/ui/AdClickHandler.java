/*
 * Handles a click on an ad for an AdFragment, given the current AdSession. It records the click,
 * then either hands a non-network click URL to LinkOpener, or fires VAST click-through and click
 * tracking for an http or https URL and opens that URL. Nothing happens when the session has no
 * click URL.
 */
package app.cues.ui;

import android.webkit.URLUtil;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;

import app.ads.AdTracker;
import app.config.ColorResources;
import app.cues.session.AdSession;
import app.navigation.LinkOpener;
import app.vast.VastTracker;
import app.view.ViewStyler;
import h.j.a.a.a.d.m.a;
import h.j.a.a.a.d.m.b;

import java.util.ArrayList;
import java.util.Objects;

import java8.util.function.Consumer;
import l.a.s_2;
import timber.log.Timber;

public final class AdClickHandler implements Consumer {

    public final AdFragment fragment;

    @Override
    public final void accept(Object object) {
        AdFragment adFragment = fragment;
        AdSession adSession = (AdSession) object;
        String clickUrl = adSession.getClickUrl();

        // A null click URL ends the handler here, with no tracking of any kind.
        if (clickUrl != null) {

            adSession.track("click");

            // The app-wide tracker counts the click only when the poll submitter marks the ad
            // clickable and ColorResources.isEnabled() is true; the session's own "click" tracking
            // above runs regardless.
            if (adSession.getPollSubmitter().isClickable() && ColorResources.isEnabled()) {
                AdTracker adTracker = App.instance.appContext.getAdTracker();
                adTracker.trackClick();
            }

            adSession.markClicked();
            // For a URL that isn't http or https, LinkOpener gets the first try; only when it
            // returns false is the fragment's pending link, if it holds a value, given to
            // ExternalLinkAction.
            if (!URLUtil.isNetworkUrl(clickUrl)) {
                if (!LinkOpener.openUrl(clickUrl)) {
                    s_2 linkOptional = adFragment.pendingLink;
                    ExternalLinkAction action = ExternalLinkAction.INSTANCE;
                    Object linkValue = linkOptional.a;
                    if (linkValue != null) {
                        action.accept(linkValue);
                    }
                }
            }
            // Neither block returns, and isNetworkUrl gives the same answer both times, so exactly
            // one of the two branches runs.
            if (URLUtil.isNetworkUrl(clickUrl)) {
                VAST vast = adSession.getPollSubmitter().getVast();


                if (vast != null) {
                    ArrayList<String> mClickThroughURLs = vast.mClickThroughURLs;
                    // Click-through URLs go to the submitter under the "Click" label only when the
                    // list is non-null and has at least one entry.
                    if ((mClickThroughURLs != null) && (mClickThroughURLs.size() > 0)) {
                        adSession.getPollSubmitter().trackUrls(vast.mClickThroughURLs, "Click");
                    }


                    VastTracker vastTracker = App.instance.appContext.getVastTracker();
                    Objects.requireNonNull(vastTracker);
                    // An IllegalStateException from the media-events call is caught and dropped,
                    // so the URL below still opens.
                    try {
                        b mediaEvents = vastTracker.tracker;
                        if (mediaEvents != null) {
                            mediaEvents.a(a.CLICK);
                            Object[] args = new Object[0];
                            Timber.d("Click", args);
                        }
                    } catch (IllegalStateException e) {
                    }
                }
                // Runs for every network URL, including when the session has no VAST data.
                ViewStyler.openUrl(adFragment.q0(), clickUrl);
            }
        }
    }

    public AdClickHandler(AdFragment adFragment) {
        fragment = adFragment;
    }
}
