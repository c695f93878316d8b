// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: an item animator with a change-animation switch.
package androidx.recyclerview.widget;

/** An {@link RecyclerView.ItemAnimator} that can be told not to animate item changes. */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
