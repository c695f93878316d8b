package h.j.a.a.a.d.m;

/**
 * Stand-in for the Open Measurement SDK's MediaEvents under the shrunk name the files use:
 * {@code a(type)} is adUserInteraction. It accepts the call and reports nothing.
 */
public final class b {
    public b() {
    }

    public void a(a interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
    }
}
