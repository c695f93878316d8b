package h.i.e.x.f0;

/**
 * Stand-in for a shrunk shared "must not be null" helper that the files call under this name:
 * {@code a(value, message)} returns the value, or throws with the message when it is null.
 */
public final class h_2 {
    private h_2() {
    }

    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
