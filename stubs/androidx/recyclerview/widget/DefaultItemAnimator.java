// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator.
package androidx.recyclerview.widget;

/** The animator a list is given; the stand-in list shows changes at once, so it animates nothing. */
public class DefaultItemAnimator extends SimpleItemAnimator {
}
