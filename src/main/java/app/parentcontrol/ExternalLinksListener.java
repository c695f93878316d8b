/*
 * Stores the external-links toggle state under enable_external, writing "YES" when checked and
 * "NO" otherwise, through the shared INSTANCE.
 */
package app.parentcontrol;

import android.widget.CompoundButton;

import app.core.util.PreferenceStore;

public final class ExternalLinksListener implements CompoundButton.OnCheckedChangeListener {
   public static final ExternalLinksListener INSTANCE = new ExternalLinksListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String value = "YES";
      if(!isChecked) {
         value = "NO";
      }

      PreferenceStore.putString("enable_external", value);
   }
}
