package h.b.a.a;

import java.util.List;

/** Stand-in for Google Play Billing's PurchasesUpdatedListener: told how a purchase flow ended. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
