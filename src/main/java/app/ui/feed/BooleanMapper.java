package app.ui.feed;

import java8.util.function.Function;

/** The last step of the isSingleColumn chain: whatever is left maps to true. */
public final class BooleanMapper implements Function {
   public static final BooleanMapper INSTANCE = new BooleanMapper();

   @Override
   public final Object apply(Object value) {
      return Boolean.TRUE;
   }
}
