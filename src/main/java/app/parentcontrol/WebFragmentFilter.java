package app.parentcontrol;

import androidx.fragment.app.Fragment;

import app.core.playback.PlaybackFragment;

import l.a.i0.n_2;

public final class WebFragmentFilter implements n_2 {
   public static final WebFragmentFilter INSTANCE = new WebFragmentFilter();

   @Override
   public final boolean test(Object value) {
      Fragment fragment = (Fragment)value;
      return fragment instanceof PlaybackFragment;
   }
}
