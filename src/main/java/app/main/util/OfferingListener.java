package app.main.util;

/** Told how an offering goes; a listener takes the calls it needs. */
public interface OfferingListener {
    /** The offering could not be bought or shown. */
    default void onError(String message) {
    }

    /** The offering's status changed. */
    default void onStatusChanged(String status) {
    }
}
