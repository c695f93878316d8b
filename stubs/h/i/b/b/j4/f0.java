package h.i.b.b.j4;

/**
 * Stand-in for the video player's ParsingLoadable (ExoPlayer 2, shrunk name); only its Parser type
 * {@code a} is used: a manifest parser handed to a streaming source. The stand-in reads no
 * manifests.
 */
public final class f0 {
    private f0() {
    }

    /** ParsingLoadable.Parser of manifests of type T. */
    public interface a<T> {
    }
}
