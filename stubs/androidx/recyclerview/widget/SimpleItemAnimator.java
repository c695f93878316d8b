// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: the base of DefaultItemAnimator.
package androidx.recyclerview.widget;

/** An {@link RecyclerView.ItemAnimator}; the stand-in list shows changes at once. */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
}
