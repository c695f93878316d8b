/*
 * Stores the radio toggle as "YES" when checked or "NO" when not under disabled_radio, the key
 * ParentControlsBaseFragment compares with "YES" on restore.
 */
package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;

public final class DisabledRadioListener implements CompoundButton.OnCheckedChangeListener {
   public static final DisabledRadioListener INSTANCE = new DisabledRadioListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String value = "YES";
      if(!isChecked) {
         value = "NO";
      }

      PreferenceStore.putString("disabled_radio", value);
   }
}
