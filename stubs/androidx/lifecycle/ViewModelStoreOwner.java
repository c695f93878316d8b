// Stand-in for androidx.lifecycle.ViewModelStoreOwner: a scope that keeps ViewModels.
package androidx.lifecycle;

/** A scope (activity or fragment) that owns a {@link ViewModelStore}. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
