/*
 * Builds the shared parental-controls screen. onCreateView inflates the subclass's layout, styles
 * the labels, and sets each toggle from PreferenceStore before attaching the singleton listener
 * that writes changes back. Subclasses add controls through setupExtraControls, which runs once
 * every shared view has been found. onResume shows or hides the radio row and the audio rows based
 * on session and profile state.
 */
package app.parentcontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prinorix.app.App;
import com.toongoggles.app.R;

import app.core.data.SettingsStore;
import app.style.UserProfile;
import app.core.session.SessionState;
import app.ui.episodedetail.RowDetailFragment;
import app.core.util.PreferenceStore;
import app.view.ViewStyler;

import l.a.s_2;

public abstract class ParentControlsBaseFragment extends RowDetailFragment {
   public ToggleButton externalLinksToggle;
   public ToggleButton parentControlToggle;
   public ToggleButton narrationToggle;
   public ToggleButton videoResolutionToggle;
   public ToggleButton radioToggle;
   public TextView musicVolumeText;
   public s_2<UserProfile> userInfo;
   public SeekBar effectVolumeSeekBar;
   public SeekBar musicVolumeSeekBar;
   public TextView radioTitleText;
   public TextView videoResolutionText;
   public TextView narrationText;
   public TextView effectVolumeText;


   public ParentControlsBaseFragment() {
      // The profile is fetched once, at construction, and reused by onResume and by subclasses.
      this.userInfo = SettingsStore.getUserProfile();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(this.getLayoutResId(), container, false);
      this.title = this.L0(R.string.parental_controls);
      this.videoResolutionText = view.findViewById(R.id.text_video_resolutio_cellular_control);
      this.videoResolutionToggle = view.findViewById(R.id.toggleVideoResolutionCellularMax);
      this.narrationText = view.findViewById(R.id.disableNarration);
      this.setupHiddenToolBar(view, false);
      TextView parentControlText = view.findViewById(R.id.text_parent_control);
      this.styleTextView(parentControlText);
      this.styleTextView(this.videoResolutionText);
      this.styleTextView(this.narrationText);
      this.radioTitleText = view.findViewById(R.id.text_parent_control_radio);
      this.styleTextView(this.radioTitleText);
      this.parentControlToggle = view.findViewById(R.id.toggleButtonParentControl);
      String enabledValue = "YES";
      // Each toggle is set before its listener is attached, so restoring the saved state does not
      // fire the listener and write the same value straight back.
      boolean checked = "YES".equals(PreferenceStore.getString("preschoolLock"));
      this.parentControlToggle.setChecked(checked);
      this.parentControlToggle.setOnCheckedChangeListener(PreschoolLockListener.INSTANCE);
      this.externalLinksToggle = view.findViewById(R.id.toggle_disable_external_links);
      TextView externalLinksText = view.findViewById(R.id.txt_disable_external_links);
      this.styleTextView(externalLinksText);
      ToggleButton externalToggle = this.externalLinksToggle;
      boolean externalEnabled = PreferenceStore.isExternalEnabled();
      externalToggle.setChecked(externalEnabled);
      this.externalLinksToggle.setOnCheckedChangeListener(ExternalLinksListener.INSTANCE);
      this.radioToggle = view.findViewById(R.id.toggleButtonParentControlRadio);
      // Unlike the preschool lock and narration lookups, this one passes enabledValue as a second
      // argument to getString.
      checked = "YES".equals(PreferenceStore.getString("disabled_radio", enabledValue));
      this.radioToggle.setChecked(checked);
      this.radioToggle.setOnCheckedChangeListener(DisabledRadioListener.INSTANCE);
      this.narrationToggle = view.findViewById(R.id.toggleNarration);
      checked = "YES".equals(PreferenceStore.getString("p_disable_narration"));
      this.narrationToggle.setChecked(checked);
      this.narrationToggle.setOnCheckedChangeListener(NarrationListener.INSTANCE);
      this.effectVolumeSeekBar = view.findViewById(R.id.effect_volume_seek_bar);
      this.effectVolumeText = view.findViewById(R.id.tvEffectsVolume);
      this.musicVolumeText = view.findViewById(R.id.tvMusicVolume);
      this.musicVolumeSeekBar = view.findViewById(R.id.music_volume_seek_bar);
      // Called last so that subclass code can use every field found above, such as the seek bars
      // and their labels.
      this.setupExtraControls(view);
      return view;
   }

   /**
    * Null views are skipped, so a subclass layout may leave out any labelled row. Each non-null
    * label gets ViewStyler's text style, the regular app font and styleTextColor.
    */
   public void styleTextView(TextView view) {
      if(view != null) {
         ViewStyler.applyTextStyle(view);
         view.setTypeface(App.instance.services.fonts().regular().typeface);
         int color = this.styleTextColor;
         view.setTextColor(color);
      }
   }

   public abstract int getLayoutResId();

   @Override
   public void onResume() {
      super.onResume();
      // The radio rows follow SessionState.instance.radioEnabled on every resume, so a change made
      // while the screen was paused takes effect when it returns.
      if(!SessionState.instance.radioEnabled) {
         this.radioTitleText.setVisibility(View.GONE);
         this.radioToggle.setVisibility(View.GONE);
      } else {
         this.radioTitleText.setVisibility(View.VISIBLE);
         this.radioToggle.setVisibility(View.VISIBLE);
      }

      // The narration toggle, its label, and both volume sliders with their labels are shown
      // together only when the value derived from hasAudioControls is true. Any other result hides
      // all six.
      s_2 audioControls = this.userInfo.f(UserProfile::hasAudioControls);
      Boolean fallback = Boolean.FALSE;
      boolean showAudioControls = (Boolean)audioControls.j(fallback);
      int visibility;
      if(showAudioControls) {
         visibility = View.VISIBLE;
         this.narrationToggle.setVisibility(visibility);
         this.narrationText.setVisibility(visibility);
         this.musicVolumeSeekBar.setVisibility(visibility);
         this.musicVolumeText.setVisibility(visibility);
         this.effectVolumeText.setVisibility(visibility);
         this.effectVolumeSeekBar.setVisibility(visibility);
      } else {
         visibility = View.GONE;
         this.narrationToggle.setVisibility(visibility);
         this.narrationText.setVisibility(visibility);
         this.musicVolumeSeekBar.setVisibility(visibility);
         this.musicVolumeText.setVisibility(visibility);
         this.effectVolumeText.setVisibility(visibility);
         this.effectVolumeSeekBar.setVisibility(visibility);
      }
   }

   public void setupExtraControls(View view) {}
}
