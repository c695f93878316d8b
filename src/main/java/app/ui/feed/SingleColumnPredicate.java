package app.ui.feed;

import java8.util.function.Predicate;

/** Keeps a column count of exactly one. */
public final class SingleColumnPredicate implements Predicate {
   public static final SingleColumnPredicate INSTANCE = new SingleColumnPredicate();

   @Override
   public final boolean test(Object columns) {
      return (Integer)columns == 1;
   }
}
