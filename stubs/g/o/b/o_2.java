// Stand-in for androidx.fragment.app.FragmentActivity under its shrunk name g.o.b.o_2.
package g.o.b;

import androidx.fragment.app.FragmentActivity;

/**
 * Shrunk name of {@link FragmentActivity}; {@link androidx.appcompat.app.AppCompatActivity}
 * extends it, so a fragment's {@code q0()} gives its app-compat host under this name.
 */
public class o_2 extends FragmentActivity {

    public o_2() {
    }
}
