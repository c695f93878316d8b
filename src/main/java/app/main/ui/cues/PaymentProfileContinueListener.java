/*
 * Handles the continue button of the payment-profile dialog by buying the stored product through
 * the view model's payment-profile path. The result goes to a PaymentResultListener bound to the
 * same fragment and product.
 */
package app.main.ui.cues;

import android.content.DialogInterface;

import com.prinorix.entity.cues.Product;

import app.cues.ui.PaymentResultListener;

/** "Continue" on the payment-profile dialog: the product is bought through the payment profile. */
public final class PaymentProfileContinueListener implements DialogInterface.OnClickListener {

    public final ProductOfferingFragment fragment;
    public final Product product;

    public PaymentProfileContinueListener(ProductOfferingFragment productOfferingFragment, Product product) {
        fragment = productOfferingFragment;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored; the product fixed at construction is what
        // gets bought.
        fragment.purchaseViewModel.purchaseWithProfile(product, new PaymentResultListener(fragment, product));
    }
}
