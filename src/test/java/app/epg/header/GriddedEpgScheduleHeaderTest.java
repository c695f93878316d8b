/*
 * Tests the programme guide's time header on a live activity, with its style served by a shared
 * local service. Setup builds the header, makes it the activity's content and waits for the date
 * label to fill. Times are Unix seconds, and block widths follow from 200 dp per hour.
 */
package app.epg.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.event.GriddedEpgScrollEvent;
import app.testing.SectionsSupport;
import app.ui.util.UiUtils;

/** The programme guide's header with the style from the service, on a shown screen. */
@RunWith(RobolectricTestRunner.class)
public class GriddedEpgScheduleHeaderTest {
    private GriddedEpgScheduleHeader header;

    @BeforeClass
    public static void startServer() throws Exception {
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        SectionsSupport.startApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        header = new GriddedEpgScheduleHeader(activity, false, 1f);
        activity.setContentView(header);
        // The date label stays empty until the style has been applied, so a non-empty label means
        // the blocks are built.
        SectionsSupport.await(() -> header.dateLabel.getText().length() > 0);
    }

    /**
     * Formats the local date add days from now in the same pattern the header shows.
     */
    private static String day(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, add);
        return new SimpleDateFormat("MMMM d yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void showsTodayAndHalfHourBlocksFromTheStyle() {
        assertEquals(day(0), header.dateLabel.getText().toString());
        // 2 days of 30-minute blocks; the first ends at the next half hour
        assertEquals(96, header.adapter.cells.size());
        // Rounds startTime up to a multiple of 1800 s: a start of 1000 gives (1000 + 1799) / 1800
        // * 1800 = 1800, so the first block spans 800 s and is 200 × 800 / 3600 ≈ 44 dp wide.
        long next = (header.startTime + 1799) / 1800 * 1800;
        assertEquals(Math.round(UiUtils.dpToPx(200 * ((next - header.startTime) / 3600f))), header.adapter.cells.get(0).getWidth(), 1);
        assertEquals(new SimpleDateFormat("h:mm aa", Locale.getDefault()).format(new Date(next * 1000)),
                header.adapter.cells.get(1).getLabel());
    }

    @Test
    public void blocksFillAsTimePasses() {
        // Moving the start three hours back puts the current time about six blocks in.
        header.startTime -= 3 * 3600;
        // Six seconds of looper time lets the header's periodic fill update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1f, header.adapter.cells.get(0).getBlockFill(), 0);
        // Block 6 starts less than three hours after startTime and ends after it, so it is part
        // filled; block 10 lies wholly ahead.
        assertTrue(header.adapter.cells.get(6).getBlockFill() > 0);
        assertEquals(0f, header.adapter.cells.get(10).getBlockFill(), 0);
    }

    @Test
    public void followsTheRowsAndMovesTheDatePastMidnight() {
        // A scroll 24 hours wide at 200 dp per hour always crosses the next midnight, whatever the
        // start time.
        EventBus.getDefault().post(new GriddedEpgScrollEvent(UiUtils.dpToPx(200 * 24), 0, 1));
        SectionsSupport.await(() -> header.dateLabel.getText().toString().equals(day(1)));
        assertEquals(UiUtils.dpToPx(200 * 24), header.scrollX);
        assertEquals(day(1), header.dateLabel.getText().toString());
        // the strip moved with the row, to within a block
        assertEquals(header.scrollX, header.headerRecycler.computeHorizontalScrollOffset(), 100);
    }
}
