// Stand-in for androidx.fragment.app.BackStackRecord under its shrunk name g.o.b.a.
package g.o.b;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

/** Shrunk name of {@link BackStackRecord}: a transaction of the given manager. */
public class a extends BackStackRecord {

    public a(FragmentManager manager) {
        super(manager);
    }
}
