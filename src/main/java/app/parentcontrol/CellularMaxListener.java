package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;
import com.google.gson.Gson;

public final class CellularMaxListener implements CompoundButton.OnCheckedChangeListener {
   public static final CellularMaxListener INSTANCE = new CellularMaxListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Boolean checked = isChecked;
      Gson serializer = PreferenceStore.serializer;
      int defaultValue = ParentControlsSettingsFragment.DEFAULT_VALUE3;
      PreferenceStore.putBoolean("param_video_resolution_cellular_max_enabled", checked);
   }
}
