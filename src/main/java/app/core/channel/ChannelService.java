package app.core.channel;

import java.util.ArrayList;
import java.util.List;

import h.b.a.a.BillingClientStateListener;
import h.b.a.a.BillingResult;
import h.b.a.a.Purchase;
import h.b.a.a.PurchasesUpdatedListener;
import h.b.a.a.c;
import l.a.s_2;

/**
 * The app store's billing connection of the main screen: connected when the screen is made, ended
 * when it goes. It keeps the subscriptions the store holds for this user (asked once connected,
 * and updated when a purchase ends).
 */
public class ChannelService implements PurchasesUpdatedListener, BillingClientStateListener {
    public c client;
    public final List<Purchase> purchases = new ArrayList<>();

    public void connect() {
        client.startConnection(this);
    }

    /** The client while it is connected. */
    public s_2<c> getConnection() {
        return s_2.h(client != null && client.isReady() ? client : null);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == c.BillingResponseCode.OK && client.isReady()) {
            c.PurchasesResult held = client.queryPurchases(c.SkuType.SUBS);
            purchases.clear();
            if (held.getPurchasesList() != null) {
                purchases.addAll(held.getPurchasesList());
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        purchases.clear();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> updated) {
        if (result.getResponseCode() == c.BillingResponseCode.OK && updated != null) {
            purchases.removeAll(updated);
            purchases.addAll(updated);
        }
    }
}
