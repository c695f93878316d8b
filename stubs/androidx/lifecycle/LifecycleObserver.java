// Stand-in for androidx.lifecycle.LifecycleObserver: marker of objects that watch a Lifecycle.
package androidx.lifecycle;

/**
 * Marks an observer of a {@link Lifecycle}. Implement {@link DefaultLifecycleObserver} or
 * {@link LifecycleEventObserver}, or annotate methods with {@link OnLifecycleEvent}, to be told of
 * the events.
 */
public interface LifecycleObserver {
}
