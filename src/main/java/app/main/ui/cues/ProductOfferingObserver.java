/*
 * Observes the billing flow's response code and always hides progress first. An OK code with a
 * pending request completes that purchase in the fragment, a user cancel is only logged, and any
 * other code shows a retry message.
 */
package app.main.ui.cues;

import com.prinorix.entity.cues.Product;
import com.toongoggles.app.R;

import app.main.billing.PurchaseRequest;


import h.b.a.a.c;
import timber.log.Timber;
import androidx.lifecycle.Observer;


/** How the store's purchase flow ended: bought completes the purchase, cancelled leaves it, else an error. */
public final class ProductOfferingObserver implements Observer<Integer> {

    public final ProductOfferingFragment fragment;

    public ProductOfferingObserver(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void onChanged(Integer code) {
        fragment.hideProgress();
        // Yields the pending request, or null when none is held; an OK code with no pending
        // request falls through to the error branch.
        PurchaseRequest request = fragment.purchaseViewModel.pendingRequest.j(null);
        if (code == c.BillingResponseCode.OK && request != null) {
            Product product = request.products;
            fragment.onPurchaseCompleted(product);
        } else if (code == c.BillingResponseCode.USER_CANCELED) {
            Timber.i("Purchase cancelled");
        } else {
            fragment.onError(fragment.L0(R.string.please_try_again));
        }
    }
}
