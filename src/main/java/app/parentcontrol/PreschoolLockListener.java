/*
 * Writes the preschool lock toggle to preschoolLock, "YES" when checked and "NO" when not; the
 * fragment shows it checked only for "YES".
 */
package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;

public final class PreschoolLockListener implements CompoundButton.OnCheckedChangeListener {
   public static final PreschoolLockListener INSTANCE = new PreschoolLockListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String value = "YES";
      if(!isChecked) {
         value = "NO";
      }

      PreferenceStore.putString("preschoolLock", value);
   }
}
