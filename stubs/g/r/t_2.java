// Stand-in for androidx.lifecycle.Observer under its shrunk name g.r.t_2.
package g.r;

import androidx.lifecycle.Observer;

/**
 * Shrunk name of {@link Observer}, whose {@code a(T)} is onChanged: LiveData calls
 * {@link #onChanged}, which hands the value on to {@code a}.
 */
public interface t_2<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
