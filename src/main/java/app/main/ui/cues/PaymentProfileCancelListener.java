/*
 * Handles the decline button of the payment-profile dialog; it only hides the fragment's progress
 * indicator, so no purchase request is sent.
 */
package app.main.ui.cues;

import android.content.DialogInterface;

/** "Cancel" on the payment-profile dialog: nothing is bought. */
public final class PaymentProfileCancelListener implements DialogInterface.OnClickListener {

    public final ProductOfferingFragment fragment;

    public PaymentProfileCancelListener(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.hideProgress();
    }
}
