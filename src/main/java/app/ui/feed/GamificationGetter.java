/*
 * A java8 Function that ignores its argument and returns the gamification value of the content
 * object passed to its constructor.
 */
package app.ui.feed;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Function;

public final class GamificationGetter implements Function {
   public final CODESContentObject content;

   public GamificationGetter(CODESContentObject content) {
      this.content = content;
   }

   @Override
   public final Object apply(Object profile) {
      return this.content.getGamification();
   }
}
