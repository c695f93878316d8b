package app.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import java8.util.function.Function;

/**
 * The second step of the isSingleColumn chain: the holder's container as a list, or nothing when
 * the container is not a RecyclerView.
 */
public final class RecyclerFinder implements Function {
   public static final RecyclerFinder INSTANCE = new RecyclerFinder();

   @Override
   public final Object apply(Object container) {
      return container instanceof RecyclerView ? container : null;
   }
}
