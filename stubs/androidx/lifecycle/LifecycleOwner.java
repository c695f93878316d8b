// Stand-in for androidx.lifecycle.LifecycleOwner: something that has a Lifecycle.
package androidx.lifecycle;

/** An object whose {@link Lifecycle} others can watch (activities, fragments, fragment views). */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
