// Stand-in for androidx.fragment.app.FragmentManager under its shrunk name g.o.b.b0.
package g.o.b;

import androidx.fragment.app.FragmentManager;

/**
 * Shrunk name of {@link FragmentManager}. Every manager the stand-ins make (an activity's, a
 * fragment's child manager) is one of these, so it fits either name.
 */
public class b0 extends FragmentManager {

    public b0() {
    }
}
