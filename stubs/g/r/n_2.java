// Stand-in for androidx.lifecycle.LifecycleRegistry under its shrunk name g.r.n_2.
package g.r;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Shrunk name of {@link LifecycleRegistry}: the registry activities and fragments keep. Shrunk
 * member: {@code a(observer)} = {@link #addObserver}.
 */
public class n_2 extends LifecycleRegistry {

    public n_2(LifecycleOwner owner) {
        super(owner);
    }

    /** Shrunk name of {@link #addObserver}. */
    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }
}
