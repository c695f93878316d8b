// Stand-in for androidx.lifecycle.LifecycleEventObserver: one callback for every lifecycle event.
package androidx.lifecycle;

/** Told of every event of the watched lifecycle through one method. */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
