// Stand-in for androidx.fragment.app.FragmentTransaction under its shrunk name g.o.b.k0.
package g.o.b;

import androidx.fragment.app.FragmentTransaction;

/** Shrunk name of {@link FragmentTransaction}; {@link androidx.fragment.app.BackStackRecord} extends it. */
public abstract class k0 extends FragmentTransaction {

    protected k0() {
    }
}
