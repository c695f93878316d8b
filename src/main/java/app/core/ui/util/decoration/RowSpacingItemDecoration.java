package app.core.ui.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps the spacing on both sides of each item of a row. */
public class RowSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public RowSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, 0, spacing, 0);
    }
}
