package app.column.view;

import android.view.ViewTreeObserver;

/** Once the showcase's list has laid its items out, its first video plays (and is marked). */
public final class ShowcaseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColumnFragment owner;

    public ShowcaseLayoutListener(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.autoplay();
    }
}
