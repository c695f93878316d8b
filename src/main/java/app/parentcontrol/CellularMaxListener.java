/*
 * Saves the cellular max-resolution toggle to PreferenceStore as a boolean;
 * ParentControlsSettingsFragment reads the same key to restore the toggle.
 */
package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;

public final class CellularMaxListener implements CompoundButton.OnCheckedChangeListener {
   public static final CellularMaxListener INSTANCE = new CellularMaxListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      PreferenceStore.putBoolean("param_video_resolution_cellular_max_enabled", isChecked);
   }
}
