package app.ui.feed;

import java8.util.function.Function;

/**
 * Scales a size (the corner radius) by the holder's ratio; a null ratio keeps it. For example 12
 * at ratio 0.5 gives 6.
 */
public final class RatioMapper implements Function {
   public final Float ratio;

   public RatioMapper(Float ratio) {
      this.ratio = ratio;
   }

   @Override
   public final Object apply(Object size) {
      return this.ratio != null ? Math.round((Integer)size * this.ratio) : size;
   }
}
