package h.b.a.a;

import java.util.List;

/** Stand-in for Google Play Billing's SkuDetailsResponseListener. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails);
}
