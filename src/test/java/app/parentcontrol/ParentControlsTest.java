/*
 * Robolectric tests that check the parental controls settings screen against PreferenceStore in
 * both directions: the screen must show what is stored, and what the user sets must be stored. The
 * server starts once for the class and the app starts before each test. Each call to show() hosts
 * a new ParentControlsSettingsFragment, so a second call checks that changes made on the first
 * screen are read back by a fresh one.
 */
package app.parentcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prinorix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.PreferenceStore;
import app.testing.ParentalSupport;

@RunWith(RobolectricTestRunner.class)
public class ParentControlsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ParentalSupport.startServer();
    }

    @Before
    public void setUp() {
        ParentalSupport.startApp();
    }

    /**
     * Builds and hosts a new fragment on every call and returns the view held in its T field, so
     * earlier screens stay alive and separate.
     */
    private static View show() {
        ParentControlsSettingsFragment fragment = new ParentControlsSettingsFragment();
        ParentalSupport.host(fragment);
        return fragment.T;
    }

    @Test
    public void togglesAndVolumeBarsShowWhatIsStoredAndStoreWhatIsSet() {
        // Values are stored as text ("YES"/"NO", numbers as digits) before the screen is built, so
        // the screen must read them when it is created.
        PreferenceStore.putString("preschoolLock", "YES");
        PreferenceStore.putString("p_music_volume", "40");
        View view = show();
        ToggleButton lock = view.findViewById(R.id.toggleButtonParentControl);
        SeekBar music = view.findViewById(R.id.music_volume_seek_bar);
        SeekBar effects = view.findViewById(R.id.effect_volume_seek_bar);
        assertTrue(lock.isChecked());
        assertEquals(40, music.getProgress());
        // No effect volume was stored, so 100 is what the bar shows when the preference is absent.
        assertEquals(100, effects.getProgress());
        // the profile has audio controls and a cellular cap of 720p; the radio is not on offer
        assertEquals(View.VISIBLE, music.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.toggleButtonParentControlRadio).getVisibility());
        TextView cellular = view.findViewById(R.id.text_video_resolutio_cellular_control);
        assertEquals("Limit video to 720p on cellular", cellular.getText().toString());

        // Each click flips a toggle: the lock goes from checked to unchecked and is stored as
        // "NO", while narration and the cellular cap go from unchecked to checked.
        lock.performClick();
        ((ToggleButton) view.findViewById(R.id.toggleNarration)).performClick();
        ((ToggleButton) view.findViewById(R.id.toggleVideoResolutionCellularMax)).performClick();
        // Setting progress from code must store at once, as the text "30" rather than a number.
        effects.setProgress(30);
        assertEquals("NO", PreferenceStore.getString("preschoolLock"));
        assertEquals("YES", PreferenceStore.getString("p_disable_narration"));
        assertEquals("30", PreferenceStore.getString("p_effect_volume"));
        assertTrue(PreferenceStore.getBoolean("param_video_resolution_cellular_max_enabled", false));

        // A second screen, built after the changes, must start from the stored values and not from
        // layout defaults.
        View again = show();
        assertFalse(((ToggleButton) again.findViewById(R.id.toggleButtonParentControl)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleNarration)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleVideoResolutionCellularMax)).isChecked());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.effect_volume_seek_bar)).getProgress());
    }

    @Test
    public void checkingDisableExternalLinksBlocksThemAndUncheckingLetsThemOpen() {
        // Nothing is stored for external links, so the toggle starts unchecked and the store
        // reports links as allowed.
        ToggleButton disable = show().findViewById(R.id.toggle_disable_external_links);
        assertFalse(disable.isChecked());
        assertFalse(PreferenceStore.isExternalLinksDisabled());
        disable.performClick();
        assertTrue(PreferenceStore.isExternalLinksDisabled());
        // A fresh screen shows the stored checked state, while the next click still goes to the
        // first screen's toggle, which then sets the preference back.
        assertTrue(((ToggleButton) show().findViewById(R.id.toggle_disable_external_links)).isChecked());
        disable.performClick();
        assertFalse(PreferenceStore.isExternalLinksDisabled());
    }
}
