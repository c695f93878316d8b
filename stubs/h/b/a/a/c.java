package h.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client (BillingClientImpl) under the shrunk name the files
 * use; made with {@code (pending-purchases settings, context, purchases listener)}. There is no app
 * store here, so it answers unpaid:
 * <ul>
 * <li>{@link #startConnection} connects and reports OK to its listener;</li>
 * <li>{@link #querySkuDetailsAsync} lists every product asked for (no price is known);</li>
 * <li>{@link #launchBillingFlow} never buys: the purchases listener is told USER_CANCELED with no
 * purchase (or an error code when not connected or the product is missing);</li>
 * <li>{@link #queryPurchases} returns none.</li>
 * </ul>
 * Only a test's own {@link #setPurchasesForTest} call sets purchases; nothing in the app calls it.
 * All answers come on the main looper.
 */
public final class c {
    /** Stand-in for BillingClient.BillingResponseCode. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Stand-in for BillingClient.SkuType. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Stand-in for Purchase.PurchasesResult: what {@link #queryPurchases} returns. */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private static final Object TEST_LOCK = new Object();
    /** Purchases a test has set, seen by every client; empty in the app. */
    private static List<Purchase> testPurchases = Collections.emptyList();

    public final h_2 pendingPurchases;
    public final Context context;
    public final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public c(h_2 pendingPurchases, Context context, PurchasesUpdatedListener purchasesListener) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.pendingPurchases = pendingPurchases;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = purchasesListener;
    }

    /**
     * For tests only: the purchases the store stand-in reports from now on (queryPurchases, and a
     * purchase flow for one of their products). Pass nothing to clear. Nothing in the app calls it.
     */
    public static void setPurchasesForTest(Purchase... purchases) {
        synchronized (TEST_LOCK) {
            testPurchases = purchases == null ? Collections.<Purchase>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(purchases)));
        }
    }

    private static List<Purchase> testPurchases() {
        synchronized (TEST_LOCK) {
            return testPurchases;
        }
    }

    public boolean isReady() {
        return connected;
    }

    /** Connects at once; the listener hears OK on the main looper. */
    public void startConnection(final BillingClientStateListener listener) {
        connected = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    /** Lists each product asked for, of the asked type; no price, title or description is known. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!connected) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                            "Client is not connected"), null);
                }
            });
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (sku == null || sku.isEmpty()) {
                continue;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
                json.put("description", "");
                json.put("price", "");
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
            }
        });
    }

    /**
     * Starts a purchase flow. No purchase is ever made here: the purchases listener hears
     * USER_CANCELED with no purchase, unless a test has set a purchase of that product.
     */
    public BillingResult launchBillingFlow(Activity activity, e params) {
        if (!connected) {
            BillingResult disconnected = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected");
            deliver(disconnected, null);
            return disconnected;
        }
        if (activity == null || params == null) {
            BillingResult bad = result(BillingResponseCode.DEVELOPER_ERROR, "Activity and params are required");
            deliver(bad, null);
            return bad;
        }
        String sku = params.getSku();
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : testPurchases()) {
            if (purchase.getSkus().contains(sku)) {
                owned.add(purchase);
            }
        }
        if (!owned.isEmpty()) {
            deliver(result(BillingResponseCode.OK, ""), owned);
        } else {
            deliver(result(BillingResponseCode.USER_CANCELED, "No app store here"), null);
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The purchases held: none, unless a test has set some. */
    public PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected"),
                    null);
        }
        List<Purchase> held = new ArrayList<>();
        for (Purchase purchase : testPurchases()) {
            String type = typeOf(purchase);
            if (type == null || type.equals(skuType)) {
                held.add(purchase);
            }
        }
        return new PurchasesResult(result(BillingResponseCode.OK, ""), held);
    }

    private static String typeOf(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson());
            return json.has("type") ? json.optString("type") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private void deliver(final BillingResult billingResult, final List<Purchase> purchases) {
        if (purchasesListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(billingResult, purchases);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
