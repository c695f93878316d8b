package l.a.i0;

/** The readable name of the Predicate that some files implement: the one Predicate, {@link n_2}. */
public interface Predicate<T> extends n_2<T> {
}
