// Stand-in for androidx.lifecycle.ViewModel: data kept for an activity or fragment scope.
package androidx.lifecycle;

/**
 * Holds data for a scope (an activity or a fragment) that a {@link ViewModelProvider} hands out
 * once a scope; {@link #onCleared()} runs when the scope's {@link ViewModelStore} is cleared.
 */
public abstract class ViewModel {

    private volatile boolean cleared;

    protected void onCleared() {
    }

    final void clear() {
        cleared = true;
        onCleared();
    }

    /** True once the owning store has been cleared. */
    final boolean isCleared() {
        return cleared;
    }
}
