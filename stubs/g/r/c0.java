// Stand-in for androidx.lifecycle.ViewModelProvider under its shrunk name g.r.c0.
package g.r;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** Shrunk name of {@link ViewModelProvider}; {@code a(Class)} is get. */
public class c0 extends ViewModelProvider {

    public c0(ViewModelStoreOwner owner) {
        super(owner);
    }

    public c0(ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }
}
