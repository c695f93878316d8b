package l.a.i0;

/** The readable name of the Consumer that some files implement: the one Consumer, {@link d}. */
public interface Consumer<T> extends d<T> {
}
