// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (also named g.y.b.k_2 by the files).
package androidx.recyclerview.widget;

/**
 * The animator a list gets by default. The stand-in list applies item changes at once, so there
 * is never anything pending or running; the settings are kept.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {
    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
