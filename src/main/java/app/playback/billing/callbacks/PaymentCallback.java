package app.playback.billing.callbacks;

/** How a payment through the user's payment profile ended. */
public interface PaymentCallback {
    void onError(String message);

    void onSuccess();
}
