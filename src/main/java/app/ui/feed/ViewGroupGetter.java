/*
 * A single shared Function that casts its argument to InlineItemHolder.Params and returns that
 * object's container view group.
 */
package app.ui.feed;

import java8.util.function.Function;

public final class ViewGroupGetter implements Function {
   public static final ViewGroupGetter INSTANCE = new ViewGroupGetter();

   @Override
   public final Object apply(Object params) {
      return ((InlineItemHolder.Params)params).container;
   }
}
