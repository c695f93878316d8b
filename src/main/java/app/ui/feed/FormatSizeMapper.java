package app.ui.feed;

import android.util.Size;

import java8.util.function.Function;

/**
 * A thumbnail shape to the height its picture takes at the full screen width. For example 16:9 on
 * a 1080 px screen gives 607.
 */
public final class FormatSizeMapper implements Function {
   public static final FormatSizeMapper INSTANCE = new FormatSizeMapper();

   @Override
   public final Object apply(Object size) {
      Size shape = (Size)size;
      return (int)((long)InlineItemHolder.screenWidth * shape.getHeight() / shape.getWidth());
   }
}
