// Stand-in for androidx.appcompat.app.AppCompatActivity: the app's base fragment-hosting activity.
package androidx.appcompat.app;

import g.o.b.o_2;

/**
 * A {@link androidx.fragment.app.FragmentActivity} (through its shrunk name {@link o_2}); the
 * fragment hosting and lifecycle come from there. No action bar is provided.
 */
public class AppCompatActivity extends o_2 {

    public AppCompatActivity() {
    }
}
