// Stand-in for androidx.lifecycle.LifecycleOwner under its shrunk name g.r.m_2.
package g.r;

import androidx.lifecycle.LifecycleOwner;

/** Shrunk name of {@link LifecycleOwner}; activities and fragments implement it. */
public interface m_2 extends LifecycleOwner {
}
