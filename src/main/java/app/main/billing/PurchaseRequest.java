package app.main.billing;

import androidx.lifecycle.MutableLiveData;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Product;

/** One purchase through the app store: the product, what it unlocks, and the store's answer code. */
public class PurchaseRequest {
    public final Product products;
    public final CODESContentObject featured;
    /** The store's response code once the purchase flow ends (BillingResponseCode). */
    public final MutableLiveData<Integer> result = new MutableLiveData<>();

    public PurchaseRequest(Product product, CODESContentObject featured) {
        this.products = product;
        this.featured = featured;
    }
}
