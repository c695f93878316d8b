// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (also named g.y.b.k_2 by the files).
package androidx.recyclerview.widget;

/** The animator a list is given; the stand-in list shows changes at once, so it animates nothing. */
public class DefaultItemAnimator extends SimpleItemAnimator {
}
