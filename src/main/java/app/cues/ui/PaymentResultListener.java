/*
 * Handles the result of a payment attempt for one product on the offer screen, and both outcomes
 * first hide the fragment's progress indicator. Success hands the product to the fragment's
 * purchase method. An error is logged; a logged-in user then has the product stored as AppState's
 * pending product before the payment_profile link opens, while a logged-out user gets the upgrade
 * link prepared before the loginregister link opens.
 */
package app.cues.ui;

import com.prinorix.entity.cues.Product;

import app.playback.billing.callbacks.PaymentCallback;
import app.navigation.LinkOpener;
import app.core.state.AppState;
import app.core.session.UserSession;
import app.ui.base.BaseFragment;
import app.main.ui.cues.ProductOfferingFragment;

import java.util.Objects;
import timber.log.Timber;


public class PaymentResultListener implements PaymentCallback {
    public final ProductOfferingFragment screen;

    public final Product product;

    @Override
    public void onError(String message) {
        BaseFragment baseFragment = this.screen;
        baseFragment.hideProgress();
        ProductOfferingFragment cueFragment = this.screen;
        Product product = this.product;
        Objects.requireNonNull(cueFragment);
        Object[] objArr = new Object[]{message};
        Timber.e("Error %s", objArr);
        if (UserSession.isLoggedIn()) {
            AppState.instance.pendingProduct = product;
            LinkOpener.open("payment_profile");
        } else {
            LinkOpener.prepare("upgrade");
            LinkOpener.open("loginregister");
        }
    }

    @Override
    public void onSuccess() {
        BaseFragment baseFragment = this.screen;
        baseFragment.hideProgress();
        this.screen.purchase(this.product);
    }

    public PaymentResultListener(ProductOfferingFragment cueFragment, Product product) {
        this.screen = cueFragment;
        this.product = product;
    }
}
