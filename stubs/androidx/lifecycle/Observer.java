// Stand-in for androidx.lifecycle.Observer: told of each new value of a LiveData.
package androidx.lifecycle;

/** Receives the values a {@link LiveData} holds, while it is active. */
public interface Observer<T> {
    void onChanged(T value);
}
