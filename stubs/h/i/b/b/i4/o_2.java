package h.i.b.b.i4;

/**
 * Stand-in for the video player's Assertions (ExoPlayer 2, shrunk name): {@code f} checkState,
 * {@code e} checkNotNull with a message.
 */
public final class o_2 {
    private o_2() {
    }

    /** checkState: throws IllegalStateException when false. */
    public static void f(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkNotNull: the reference, or a NullPointerException with the message when it is null. */
    public static <T> T e(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
