package app.main.billing;

import android.app.Activity;

import h.b.a.a.c;
import h.b.a.a.e;

import java8.util.function.Consumer;

/** Opens the store's purchase flow on the ready billing client; its end goes to the pending request. */
public final class PurchaseResultHandler implements Consumer {
    public final Activity activity;
    public final e params;

    public PurchaseResultHandler(Activity activity, e params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void accept(Object client) {
        ((c) client).launchBillingFlow(activity, params);
    }
}
