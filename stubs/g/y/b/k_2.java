// Stand-in for the shrunk name g.y.b.k_2: androidx DefaultItemAnimator.
package g.y.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The shrunk name of {@link DefaultItemAnimator}; all of it lives there. */
public class k_2 extends DefaultItemAnimator {
}
