package l.a;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

/**
 * Stand-in for streamsupport's Optional (java8.util.Optional): a value that may be absent. This is
 * the one Optional. The files name it {@code l.a.Optional} (the {@code support.util.Optional},
 * {@code util.stream.Optional} and {@code java8.util.Optional} imports point here too) and, mostly,
 * by its shrunk name {@link s_2}, which is its only kind of object: {@code s_2} is a thin subclass
 * that keeps its own type through the chained calls, so an {@code s_2} value fits both names.
 * The work is handed on to java8.util.Optional.
 * <p>
 * Shrunk members: field {@code a} the value (null when absent), static {@code b} the empty one,
 * {@code h} ofNullable, {@code a(p)} filter, {@code b(fn)} flatMap, {@code c()} get,
 * {@code e()} isPresent, {@code f} map, {@code i} or, {@code j} orElse; they hand on to the real
 * names, which the files call too. {@code value} is the same value as {@code a}.
 */
public abstract class Optional<T> {
    /** The empty Optional. */
    @SuppressWarnings("rawtypes")
    public static final Optional b = new s_2<>(null);

    /** The value; null when absent. */
    public final T a;

    /** The value (the same as {@code a}); null when absent. */
    public final T value;

    Optional(T value) {
        this.a = value;
        this.value = value;
    }

    /** ofNullable. */
    public static <T> Optional<T> h(T value) {
        return s_2.h(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return h(value);
    }

    /** The real Optional holding the same value. */
    final java8.util.Optional<T> real() {
        return java8.util.Optional.ofNullable(a);
    }

    /** Wraps a result of the real Optional. */
    static <U> s_2<U> make(java8.util.Optional<U> result) {
        return s_2.h(result.orElse(null));
    }

    public boolean isPresent() {
        return real().isPresent();
    }

    public T get() {
        return real().get();
    }

    public void ifPresent(Consumer<? super T> consumer) {
        real().ifPresent(consumer);
    }

    public Optional<T> filter(Predicate<? super T> predicate) {
        return make(real().filter(predicate));
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        return make(real().map(mapper));
    }

    public <U> Optional<U> flatMap(Function<? super T, ? extends Optional<? extends U>> mapper) {
        return make(real().flatMap(value -> mapper.apply(value).real()));
    }

    public Optional<T> or(Supplier<? extends Optional<? extends T>> supplier) {
        return make(real().or(() -> supplier.get().real()));
    }

    public T orElse(T other) {
        return real().orElse(other);
    }

    /** filter. */
    public Optional<T> a(Predicate<? super T> predicate) {
        return filter(predicate);
    }

    /** flatMap. */
    public <U> Optional<U> b(Function<? super T, ? extends Optional<? extends U>> mapper) {
        return flatMap(mapper);
    }

    /** get: throws when absent. */
    public T c() {
        return get();
    }

    /** isPresent. */
    public boolean e() {
        return isPresent();
    }

    /** map. */
    public <U> Optional<U> f(Function<? super T, ? extends U> mapper) {
        return map(mapper);
    }

    /** or. */
    public Optional<T> i(Supplier<? extends Optional<? extends T>> supplier) {
        return or(supplier);
    }

    /** orElse. */
    public T j(T other) {
        return orElse(other);
    }

    @Override
    public String toString() {
        return real().toString();
    }
}
