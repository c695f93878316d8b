/*
 * Wraps the store's billing client for one purchase view model: connect starts setup, a successful
 * setup marks the manager ready and records the purchases already held, query fills skuDetails
 * from the store, and onPurchasesUpdated settles the view model's pending request. Store calls are
 * skipped while ready is false, which is also the state after a disconnect.
 */
package app.main.billing;

import android.content.Context;

import com.google.gson.JsonObject;
import com.prinorix.entity.cues.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.NetworkHolder;
import app.core.session.UserSession;
import h.b.a.a.BillingClientStateListener;
import h.b.a.a.BillingResult;
import h.b.a.a.Purchase;
import h.b.a.a.PurchasesUpdatedListener;
import h.b.a.a.SkuDetails;
import h.b.a.a.SkuDetailsParams;
import h.b.a.a.c;
import h.b.a.a.e;
import h.b.a.a.h_2;

import l.a.s_2;

/**
 * The app store's billing client: connects, reads the purchases held, lists the offered products
 * and hands each purchase flow's end to the pending request. Nothing counts as bought unless the
 * store says so.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public final c client;
    public final PurchaseViewModel viewModel;
    /** The store's listing of each offered product, by SKU. */
    public final Map<String, SkuDetails> skuDetails = new LinkedHashMap<>();
    public boolean ready;

    public BillingManager(Context context, PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        client = new c(new h_2(true, false, null), context, this);
    }

    public void connect() {
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup leaves ready false, so query and billingReady do nothing until a later
        // setup succeeds.
        ready = result.getResponseCode() == c.BillingResponseCode.OK;
        if (!ready) {
            return;
        }
        for (String type : new String[]{c.SkuType.INAPP, c.SkuType.SUBS}) {
            c.PurchasesResult held = client.queryPurchases(type);
            // A type whose query fails is skipped; the other type is still read.
            if (held.getResponseCode() == c.BillingResponseCode.OK) {
                for (Purchase purchase : held.getPurchasesList()) {
                    for (String sku : purchase.getSkus()) {
                        // A purchase holding several SKUs adds one product for each.
                        viewModel.products.add(heldProduct(sku));
                    }
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        ready = false;
    }

    /** Asks the store for the listings of the products an offering shows. */
    public void query(List<Product> products) {
        if (!ready) {
            return;
        }
        List<String> subscriptions = new ArrayList<>();
        List<String> items = new ArrayList<>();
        // For example, A as "subscription" and B, C of any other type give one subscription query
        // for A and one in-app query for B and C.
        for (Product product : products) {
            ("subscription".equals(product.getPurchaseType()) ? subscriptions : items).add(product.getSku());
        }
        query(c.SkuType.SUBS, subscriptions);
        query(c.SkuType.INAPP, items);
    }

    private void query(String type, List<String> skus) {
        if (skus.isEmpty()) {
            return;
        }
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build(),
                (result, details) -> {
                    // The listings arrive later, so skuDetails and getSkuId stay empty for these
                    // SKUs until this runs; a failed answer changes nothing.
                    if (result.getResponseCode() == c.BillingResponseCode.OK && details != null) {
                        for (SkuDetails detail : details) {
                            skuDetails.put(detail.getSku(), detail);
                        }
                    }
                });
    }

    /** True when the store lists the product. */
    public boolean getSkuId(String sku) {
        return skuDetails.containsKey(sku);
    }

    public s_2<SkuDetails> getSkuDetails(String sku) {
        return s_2.h(skuDetails.get(sku));
    }

    /** The purchase flow's parameters for a listed product, on the signed-in account. */
    public e launchBillingFlow(SkuDetails details) {
        // Builds the parameters only; nothing is launched here, and the purchase is tied to the
        // signed-in user's id.
        return e.newBuilder().setSkuDetails(details).setObfuscatedAccountId(UserSession.getUid()).build();
    }

    /** The client, once connected. */
    public s_2<c> billingReady() {
        return ready ? s_2.h(client) : (s_2<c>) s_2.b;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Updates with no pending request are ignored.
        PurchaseRequest request = viewModel.pendingRequest.j(null);
        if (request == null) {
            return;
        }
        if (result.getResponseCode() == c.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only the requested product is added, and only if a returned purchase includes
                // its SKU; other SKUs in the update are not recorded.
                if (purchase.getSkus().contains(request.products.getSku())) {
                    viewModel.products.add(request.products);
                }
            }
        }
        // The response code is posted whether or not the purchase succeeded, then the pending
        // request is cleared so the next update is not credited to it.
        request.result.setValue(result.getResponseCode());
        viewModel.pendingRequest = (s_2<PurchaseRequest>) s_2.b;
    }

    /** A held product known only by its SKU. */
    private static Product heldProduct(String sku) {
        // The product JSON holds only the SKU, so every other field is left as Gson leaves a
        // missing one.
        JsonObject json = new JsonObject();
        json.addProperty("sku", sku);
        return NetworkHolder.GSON.fromJson(json, Product.class);
    }
}
