package g.i.m;

import java.util.Objects;

/**
 * Stand-in for AndroidX core's Pair under the shrunk name the files use: two values, {@code a_4}
 * the first and {@code b_3} the second.
 */
public class c<F, S> {
    public final F a_4;
    public final S b_3;

    public c(F first, S second) {
        this.a_4 = first;
        this.b_3 = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c)) {
            return false;
        }
        c<?, ?> other = (c<?, ?>) o;
        return Objects.equals(other.a_4, a_4) && Objects.equals(other.b_3, b_3);
    }

    @Override
    public int hashCode() {
        return (a_4 == null ? 0 : a_4.hashCode()) ^ (b_3 == null ? 0 : b_3.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + a_4 + " " + b_3 + "}";
    }
}
