/*
 * Drives BasePlayerFragment through the Row subclass, which loads the home section's first row
 * from the service and records what the base class does. It counts releasePlayer calls, keeps
 * openObject calls, and collects the FooterUpdateEvents it hears on EventBus. setUp attaches the
 * row to a plain FragmentActivity, registers it on the default bus and waits for the three items.
 * Tests then feed key presses straight to the fragment's keyListener and read the selection from
 * the ItemsAdapter.
 */
package app.tv.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.data.SettingsStore;
import app.core.network.ContentLoader;
import app.events.tv.FooterUpdateEvent;
import app.testing.SectionsSupport;
import app.tv.items.ItemsAdapter;

/** Remote keys move through a row from the service; OK plays the selected item only past the content check. */
@RunWith(RobolectricTestRunner.class)
public class BasePlayerFragmentTest {
    /** A row as the TV screens have them: the home section's first row ("new": v1, v2, premium v3). */
    public static class Row extends BasePlayerFragment {
        /**
         * Objects the base class asked to open, in order; OK on a playable item adds one.
         */
        final List<CODESContentObject> opened = new ArrayList<>();
        /**
         * Primary ids from each footer update, in the order they were posted.
         */
        final List<String> footer = new ArrayList<>();
        int released;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare layout holding only a RecyclerView with the id the base class looks up, so no
            // layout resource is needed.
            FrameLayout root = new FrameLayout(t0());
            RecyclerView list = new RecyclerView(t0());
            list.setId(R.id.itemsRecyclerView);
            root.addView(list);
            return root;
        }

        @Override
        public void loadPage(int start) {
            ContentLoader.LoadParams params = new ContentLoader.LoadParams();
            params.setPage(start);
            // Every page, whatever start is, loads the first item of the first section; the answer
            // comes back on a callback, which is why setUp polls the adapter count.
            App.instance.services.contentLoader.load(SettingsStore.getSections().get(0).getItems().get(0), params, response -> {
                try {
                    adapter.items.addAll(response.getContent().getObjects());
                } catch (Exception e) {
                    // A failure reading the response is rethrown as an AssertionError so that it
                    // fails the test instead of being lost inside the callback.
                    throw new AssertionError(e);
                }
                // The list is notified after appending so the RecyclerView binds the new items.
                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public void onObjectSelected(CODESObject object) { }

        @Override
        public void releasePlayer() { released++; }

        @Override
        public void openObject(CODESContentObject object) { opened.add(object); }

        @Subscribe
        public void onFooter(FooterUpdateEvent event) { footer.add(event.item.getPrimaryId()); }
    }

    private Row row;

    @BeforeClass
    public static void startServer() throws Exception {
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        SectionsSupport.startApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        row = new Row();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, row).commitNow();
        // Registered by hand, because the Row's @Subscribe method is only called once the row is
        // on the default bus.
        EventBus.getDefault().register(row);
        // Key presses sent before the load finishes would move over an empty list, so each test
        // starts only once all three items are in.
        SectionsSupport.await(() -> row.adapter.count() == 3);
    }

    private void press(int key) {
        // Calls the listener directly with a key-down event, bypassing focus and dispatch, so each
        // call counts as exactly one press.
        row.keyListener.onKey(row.getView(), key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    private int selected() {
        return ((ItemsAdapter) row.adapter).selectedIndex;
    }

    @Test
    public void keysMoveTheSelectionWithinTheRowAndUpdateTheFooter() {
        // Trace: 0→1→2, and the third right at the end of the three items leaves the selection at
        // 2; the lefts then go 2→1→0, and the third leaves it at 0.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, selected());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, selected());
        // only the four real moves stop the preview and reach the footer
        assertEquals(4, row.released);
        // The footer follows each real move, giving v2, v3, then v2, v1; the blocked presses post
        // nothing.
        assertEquals(List.of("v2", "v3", "v2", "v1"), row.footer);
    }

    @Test
    public void okPlaysAnOpenItemButARestrictedOneOnlyAsksToSignIn() {
        // Index 0 is v1, a free item, so OK opens it.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("v1", row.opened.get(0).getPrimaryId());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // After moving to v3, the premium item, OK adds nothing to opened and shows an alert
        // dialog instead.
        assertEquals(1, row.opened.size());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
