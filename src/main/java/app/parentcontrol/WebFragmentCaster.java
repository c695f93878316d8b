package app.parentcontrol;

import androidx.fragment.app.Fragment;

import app.core.playback.PlaybackFragment;

import l.a.i0.g_2;

public final class WebFragmentCaster implements g_2 {
   public static final WebFragmentCaster INSTANCE = new WebFragmentCaster();

   @Override
   public final Object apply(Object value) {
      Fragment fragment = (Fragment)value;
      return (PlaybackFragment)fragment;
   }
}
