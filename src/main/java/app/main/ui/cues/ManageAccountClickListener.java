/*
 * Sends the user, through the fragment it holds, to the app store's subscription management page
 * for this app when the button is clicked.
 */
package app.main.ui.cues;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the app store's page where the user manages this app's subscriptions. */
public final class ManageAccountClickListener implements View.OnClickListener {

    public final ProductOfferingFragment fragment;

    public ManageAccountClickListener(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void onClick(View v) {
        // The package query value is the app's own package name, read from the clicked view's
        // context.
        Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?package="
                + v.getContext().getPackageName());
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
