package l.a;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

/**
 * Stand-in for streamsupport's Optional (java8.util.Optional) under the shrunk name most files
 * use. The members live in {@link Optional}, the one Optional; this thin subclass is the kind of
 * object both names make, and its overrides only narrow the result type so that chains of shrunk
 * calls ({@code s_2.h(x).f(fn).a(p)...}) stay {@code s_2}.
 */
public class s_2<T> extends Optional<T> {
    /** The empty Optional. */
    @SuppressWarnings("rawtypes")
    public static final s_2 b = new s_2<>(null);

    public s_2(T value) {
        super(value);
    }

    /** ofNullable. */
    @SuppressWarnings("unchecked")
    public static <T> s_2<T> h(T value) {
        return value == null ? (s_2<T>) b : new s_2<>(value);
    }

    /** of: the value must not be null. */
    public static <T> s_2<T> g(T value) {
        return new s_2<>(java8.util.Optional.of(value).get());
    }

    @Override
    @SuppressWarnings("unchecked")
    public s_2<T> filter(Predicate<? super T> predicate) {
        return (s_2<T>) super.filter(predicate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <U> s_2<U> map(Function<? super T, ? extends U> mapper) {
        return (s_2<U>) super.map(mapper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <U> s_2<U> flatMap(Function<? super T, ? extends Optional<? extends U>> mapper) {
        return (s_2<U>) super.flatMap(mapper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public s_2<T> or(Supplier<? extends Optional<? extends T>> supplier) {
        return (s_2<T>) super.or(supplier);
    }

    @Override
    public s_2<T> a(Predicate<? super T> predicate) {
        return filter(predicate);
    }

    @Override
    public <U> s_2<U> b(Function<? super T, ? extends Optional<? extends U>> mapper) {
        return flatMap(mapper);
    }

    @Override
    public <U> s_2<U> f(Function<? super T, ? extends U> mapper) {
        return map(mapper);
    }

    @Override
    public s_2<T> i(Supplier<? extends Optional<? extends T>> supplier) {
        return or(supplier);
    }
}
