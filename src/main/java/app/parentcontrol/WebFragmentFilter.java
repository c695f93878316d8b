/*
 * Predicate that accepts only PlaybackFragment instances. PurchaseWebFragment applies it to J
 * together with WebFragmentCaster; a non-Fragment argument throws ClassCastException.
 */
package app.parentcontrol;

import androidx.fragment.app.Fragment;

import app.core.playback.PlaybackFragment;

import java8.util.function.Predicate;

public final class WebFragmentFilter implements Predicate {
   public static final WebFragmentFilter INSTANCE = new WebFragmentFilter();

   @Override
   public final boolean test(Object value) {
      Fragment fragment = (Fragment)value;
      return fragment instanceof PlaybackFragment;
   }
}
