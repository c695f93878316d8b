/*
 * Concrete parental-controls screen that adds two volume sliders and an optional cellular
 * video-resolution toggle. setupExtraControls, called from the base onCreateView, tints the
 * sliders with appColor, restores their saved levels and attaches listeners that store each new
 * level. onViewCreated then reveals the resolution row when the profile carries a maximum
 * resolution.
 */
package app.parentcontrol;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.toongoggles.app.R;

import app.style.UserProfile;
import app.core.util.PreferenceStore;

import l.a.s_2;

public class ParentControlsSettingsFragment extends ParentControlsBaseFragment {


   @Override
   public int getLayoutResId() {
      return R.layout.fragment_parent_controls;
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void setupExtraControls(View view) {
      SeekBar effectBar = this.effectVolumeSeekBar;
      ColorStateList progressTint = ColorStateList.valueOf(this.appColor);
      effectBar.setProgressTintList(progressTint);
      ColorStateList thumbTint = ColorStateList.valueOf(this.appColor);
      effectBar.setThumbTintList(thumbTint);
      // Volumes are kept as decimal strings. A stored string that is not a valid integer makes
      // parseInt throw while the view is being built.
      String effectVolume = PreferenceStore.getString("p_effect_volume", "100");
      int effectProgress = Integer.parseInt(effectVolume);
      // The saved level is applied before the listener is attached, so restoring it does not write
      // the value back.
      this.effectVolumeSeekBar.setProgress(effectProgress);
      SeekBar.OnSeekBarChangeListener effectListener = new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            String key = "p_effect_volume";
            String value = String.valueOf(progress);
            PreferenceStore.putString(key, value);
         }

         @Override
         public void onStartTrackingTouch(SeekBar bar) {}

         @Override
         public void onStopTrackingTouch(SeekBar bar) {}
      };
      this.effectVolumeSeekBar.setOnSeekBarChangeListener(effectListener);
      this.styleTextView(this.effectVolumeText);
      this.styleTextView(this.musicVolumeText);
      SeekBar musicBar = this.musicVolumeSeekBar;
      progressTint = ColorStateList.valueOf(this.appColor);
      musicBar.setProgressTintList(progressTint);
      thumbTint = ColorStateList.valueOf(this.appColor);
      musicBar.setThumbTintList(thumbTint);
      String musicVolume = PreferenceStore.getString("p_music_volume", "100");
      int musicProgress = Integer.parseInt(musicVolume);
      // Same ordering as the effects slider: the level is restored first, then the listener that
      // stores p_music_volume is attached.
      this.musicVolumeSeekBar.setProgress(musicProgress);
      SeekBar.OnSeekBarChangeListener musicListener = new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            String key = "p_music_volume";
            String value = String.valueOf(progress);
            PreferenceStore.putString(key, value);
         }

         @Override
         public void onStartTrackingTouch(SeekBar bar) {}

         @Override
         public void onStopTrackingTouch(SeekBar bar) {}
      };
      this.musicVolumeSeekBar.setOnSeekBarChangeListener(musicListener);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      s_2 resolution = this.userInfo.f(UserProfile::getCellularMaxResolution);
      String maxResolution = (String)resolution.j(null);
      boolean empty = TextUtils.isEmpty(maxResolution);
      // The resolution row appears only for a non-empty maximum. A value such as "720p" is
      // formatted into video_resolution_cellular_max, and the toggle is restored from
      // param_video_resolution_cellular_max_enabled.
      if(!empty) {
         this.videoResolutionText.setVisibility(View.VISIBLE);
         this.videoResolutionToggle.setVisibility(View.VISIBLE);
         String text = this.H0().getString(R.string.video_resolution_cellular_max, maxResolution);
         this.videoResolutionText.setText(text);
         this.styleTextView(this.videoResolutionText);
         boolean enabled = PreferenceStore.getBoolean("param_video_resolution_cellular_max_enabled", false);
         this.videoResolutionToggle.setChecked(enabled);
         this.videoResolutionToggle.setOnCheckedChangeListener(CellularMaxListener.INSTANCE);
      }
   }
}
