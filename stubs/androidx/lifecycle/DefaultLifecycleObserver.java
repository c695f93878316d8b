// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: one callback a lifecycle event.
package androidx.lifecycle;

/** Gets a call for each event of the watched lifecycle; override the ones needed. */
public interface DefaultLifecycleObserver extends LifecycleObserver {
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    default void onResume(LifecycleOwner owner) {
    }

    default void onPause(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
