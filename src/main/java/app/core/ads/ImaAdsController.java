package app.core.ads;

import app.core.video.playback.ads.AdsController;

/**
 * Requests an item's pre-roll from the ads SDK and starts the item once it is done. No ads SDK is
 * in the app's build, so a request ends at once with no ad and the item starts.
 */
public class ImaAdsController implements AdsController {
    /** The request waiting for its ad, or null. */
    public Listener pendingRequest;
    /** Gives the ads SDK its nonce (PAL); the player starts its loading once. */
    public h.i.a.a.a.d nonceLoader;

    public void requestAds(String adTagUrl, String assetUrl, Object adsRenderingSettings, int position,
                           Object companions, Listener listener) {
        pendingRequest = listener;
        release();
        listener.onAdsDone();
    }

    /** Drops the ad request, if any. */
    public void release() {
        pendingRequest = null;
    }

    public interface Listener {
        /** The ads ended or failed: the item plays. */
        void onAdsDone();
    }
}
