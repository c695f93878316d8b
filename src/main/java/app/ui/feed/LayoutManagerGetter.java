package app.ui.feed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java8.util.function.Function;

/**
 * The columns a list's layout manager lays out: a vertical grid its span count, a vertical list
 * one, a horizontal row none (0).
 */
public final class LayoutManagerGetter implements Function {
   public static final LayoutManagerGetter INSTANCE = new LayoutManagerGetter();

   @Override
   public final Object apply(Object manager) {
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)manager;
      if (!layoutManager.canScrollVertically()) {
         return 0;
      }
      return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager)layoutManager).getSpanCount() : 1;
   }
}
