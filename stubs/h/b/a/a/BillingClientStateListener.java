package h.b.a.a;

/** Stand-in for Google Play Billing's BillingClientStateListener. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
