package l.a.j0;

import java.util.List;
import java.util.Set;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;
import java8.util.function.Supplier;
import java8.util.stream.Collector;
import java8.util.stream.Collectors;

/**
 * Stand-in for streamsupport's Collectors (java8.util.stream.Collectors) under the shrunk name the
 * files use: {@code c()} toList, {@code e()} toSet. The collectors are the real ones, seen as
 * {@link i_2}.
 */
public class d0 {
    protected d0() {
    }

    /** toList. */
    public static <T> i_2<T, ?, List<T>> c() {
        return of(Collectors.<T>toList());
    }

    /** toSet. */
    public static <T> i_2<T, ?, Set<T>> e() {
        return of(Collectors.<T>toSet());
    }

    private static <T, A, R> i_2<T, A, R> of(final Collector<T, A, R> real) {
        return new i_2<T, A, R>() {
            @Override
            public Supplier<A> supplier() {
                return real.supplier();
            }

            @Override
            public BiConsumer<A, T> accumulator() {
                return real.accumulator();
            }

            @Override
            public BinaryOperator<A> combiner() {
                return real.combiner();
            }

            @Override
            public Function<A, R> finisher() {
                return real.finisher();
            }

            @Override
            public Set<Collector.Characteristics> characteristics() {
                return real.characteristics();
            }
        };
    }
}
