/*
 * Records the narration toggle as "YES" or "NO" under p_disable_narration, the key
 * ParentControlsBaseFragment compares with "YES" to restore it.
 */
package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;

public final class NarrationListener implements CompoundButton.OnCheckedChangeListener {
   public static final NarrationListener INSTANCE = new NarrationListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String value = "YES";
      if(!isChecked) {
         value = "NO";
      }

      PreferenceStore.putString("p_disable_narration", value);
   }
}
