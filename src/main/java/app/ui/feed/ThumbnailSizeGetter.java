package app.ui.feed;

import java8.util.function.Predicate;

/** Keeps a picture height that is positive and not the one the holder's image already has. */
public final class ThumbnailSizeGetter implements Predicate {
   public final InlineItemHolder holder;

   public ThumbnailSizeGetter(InlineItemHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean test(Object height) {
      return (Integer)height > 0 && (Integer)height != this.holder.image.getLayoutParams().height;
   }
}
