package l.a;

import l.a.i0.g_2;
import l.a.i0.o_2;

/**
 * Stand-in for streamsupport's Optional under the shrunk name the files use: a value that may be
 * absent. {@code a} is the value, {@code g} of, {@code h} ofNullable, {@code f} map, {@code i} or, {@code j}
 * orElse.
 */
public final class s_2<T> {
    private static final s_2<?> EMPTY = new s_2<>(null);

    public final T a;

    public s_2(T value) {
        this.a = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> s_2<T> h(T value) {
        return value == null ? (s_2<T>) EMPTY : new s_2<>(value);
    }

    public static <T> s_2<T> g(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new s_2<>(value);
    }

    public <U> s_2<U> f(g_2<? super T, ? extends U> mapper) {
        return a == null ? h(null) : h(mapper.apply(a));
    }

    @SuppressWarnings("unchecked")
    public s_2<T> i(o_2<? extends s_2<? extends T>> supplier) {
        return a != null ? this : (s_2<T>) supplier.get();
    }

    public T j(T other) {
        return a != null ? a : other;
    }
}
