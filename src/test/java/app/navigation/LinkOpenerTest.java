/*
 * Robolectric tests of LinkOpener's routing. While its listener has no activity, or has been
 * paused, each open is queued as a pending link, and processPending hands the queue to the
 * listener in the order the opens were made. The listener records each link string, object and tab
 * index in opened. tearDown clears LinkOpener and drops the listener, so neither queued links nor
 * the listener carry into the next test.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prinorix.entity.CODESContentObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.data.nav.LinkListener;

@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest {
    private final List<Object> opened = new ArrayList<>();
    private final LinkListener listener = new LinkListener() {
        @Override
        public boolean openLink(Uri link) {
            opened.add(link.toString());
            return true;
        }

        @Override
        public boolean openObject(CODESContentObject object) {
            opened.add(object);
            return true;
        }

        @Override
        public void selectTab(int index) {
            opened.add(index);
        }
    };

    @After
    public void tearDown() {
        LinkOpener.clear();
        LinkOpener.setListener(null);
    }

    @Test
    public void linksWaitWhileTheMainScreenIsAwayThenReachItInOrder() {
        LinkOpener.setListener(listener);
        CODESContentObject video = new CODESContentObject();
        LinkOpener.prepare("upgrade");
        LinkOpener.open("loginregister");
        LinkOpener.openSection("offline");
        LinkOpener.open("user", "42");
        LinkOpener.open(video);
        assertTrue(opened.isEmpty());
        assertEquals(5, LinkOpener.getPendingLinks().size());

        // Giving the listener an activity is what lets processPending deliver the queue.
        listener.activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkOpener.processPending();
        assertEquals(List.of("nav://upgrade", "nav://loginregister", "section://offline", "user://42", video), opened);
        assertTrue(LinkOpener.getPendingLinks().isEmpty());
        assertTrue(LinkOpener.isLinkActive());

        LinkOpener.openUri(new Uri.Builder().scheme("form").authority("profile_edit").build());
        // open(0) selects tab 0, which is recorded as an integer.
        LinkOpener.open(0);
        assertEquals("form://profile_edit", opened.get(5));
        assertEquals(0, opened.get(6));

        // After pause the listener can't take links again, so the next one is queued and opened
        // stays at seven entries.
        listener.pause();
        LinkOpener.openLink("nav://premium");
        assertEquals(7, opened.size());
        assertEquals(1, LinkOpener.getPendingLinks().size());
    }

    @Test
    public void webAddressesOpenOutsideTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener.activity = activity;
        LinkOpener.setListener(listener);
        assertTrue(LinkOpener.isExternalLink("https://example.com/a"));
        assertFalse(LinkOpener.isExternalLink("nav://cast"));

        // A web address starts an outside view intent and never reaches the listener.
        assertTrue(LinkOpener.openLink("https://example.com/a"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/a", intent.getDataString());
        assertTrue(opened.isEmpty());

        // An empty string is refused rather than opened.
        assertFalse(LinkOpener.openLink(""));
    }
}
