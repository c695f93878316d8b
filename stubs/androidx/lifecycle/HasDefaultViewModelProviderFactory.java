// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory: a scope's own model factory.
package androidx.lifecycle;

/** A {@link ViewModelStoreOwner} that says how its ViewModels are built when no factory is given. */
public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
