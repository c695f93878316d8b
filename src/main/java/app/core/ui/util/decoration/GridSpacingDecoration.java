package app.core.ui.util.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Spreads the width across the columns: each item is the width over the span count wide. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int width;

    public GridSpacingDecoration(int spanCount, int width) {
        this.spanCount = spanCount;
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width / Math.max(spanCount, 1);
        outRect.set(0, 0, 0, 0);
    }
}
