package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;
import h.i.f.j_2;

public final class CellularMaxListener implements CompoundButton.OnCheckedChangeListener {
   public static final CellularMaxListener INSTANCE = new CellularMaxListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Boolean checked = isChecked;
      j_2 serializer = PreferenceStore.serializer;
      int defaultValue = ParentControlsSettingsFragment.DEFAULT_VALUE3;
      PreferenceStore.putBoolean("param_video_resolution_cellular_max_enabled", checked);
   }
}
