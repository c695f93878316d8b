package l.a.j0;

/**
 * The readable name of the Collectors that one file imports ({@code l.a.j0.Collectors}): the one
 * Collectors, {@link d0}, whose statics it hands on.
 */
public final class Collectors extends d0 {
    private Collectors() {
    }
}
