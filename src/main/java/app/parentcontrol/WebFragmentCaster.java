/*
 * Casts a Fragment to PlaybackFragment and is applied after WebFragmentFilter in
 * PurchaseWebFragment; an argument of any other type throws ClassCastException.
 */
package app.parentcontrol;

import androidx.fragment.app.Fragment;

import app.core.playback.PlaybackFragment;

import java8.util.function.Function;

public final class WebFragmentCaster implements Function {
   public static final WebFragmentCaster INSTANCE = new WebFragmentCaster();

   @Override
   public final Object apply(Object value) {
      Fragment fragment = (Fragment)value;
      return (PlaybackFragment)fragment;
   }
}
