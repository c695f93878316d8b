package app.main.billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.prinorix.entity.UserInfo;
import com.prinorix.entity.cues.Product;

import java.util.ArrayList;
import java.util.List;

import app.api.request.SectionResponseHandler;
import app.core.network.ApiClient;
import app.core.session.UserSession;
import app.network.request.RequestBuilder;
import app.playback.billing.callbacks.PaymentCallback;

import l.a.s_2;

/** The app store's side of buying: the billing connection, the purchase under way and what is held. */
public class PurchaseViewModel extends ViewModel {
    public final BillingManager billing;
    /** The purchase whose store flow is open; empty when none is. */
    public s_2<PurchaseRequest> pendingRequest = (s_2<PurchaseRequest>) s_2.b;
    /** The products the store says the user holds; offerings leave them out. */
    public final List<Product> products = new ArrayList<>();

    public PurchaseViewModel(Context context) {
        billing = new BillingManager(context, this);
        billing.connect();
    }

    /**
     * Buys the product through the user's payment profile at the content service; on its answer the
     * session holds the user with what was bought, then the callback hears how it went.
     */
    public void purchaseWithProfile(Product product, PaymentCallback callback) {
        ApiClient api = com.prinorix.app.App.instance.services.api;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("purchase"));
        request.params.put("product_id", product.getPrimaryId());
        request.params.put("sku", product.getSku());
        api.execute("purchase", request, new SectionResponseHandler<>(UserInfo.class, result -> {
            try {
                UserSession.currentUser.setValue(result.getData());
            } catch (Exception e) {
                callback.onError(e.getMessage());
                return;
            }
            callback.onSuccess();
        }, request.requestKey));
    }
}
