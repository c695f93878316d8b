/*
 * Builds the EPG grid's time header: a fixed date box sized from the style settings, plus a
 * horizontal list of time-block cells whose widths scale with their minutes at a per-device hour
 * width. The constructor records the open time in startTime, builds every cell with its label and
 * running left inset, and hands the cells to the adapter. startTime stays the zero point for all
 * later pixel math. A self-restarting five-second timer turns elapsed seconds into a pixel
 * position and fills the cells that position has passed. While the view is attached, grid scroll
 * events arrive over EventBus and add up in scrollX, which a background task turns into the date
 * shown in the box.
 */
package app.epg.header;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESGriddedEPGScheduleHeaderCell;
import com.toongoggles.a.R;

import app.core.event.GriddedEpgScrollEvent;
import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.ui.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import l.a.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Header of the gridded EPG showing the current date and the time blocks
 * that scroll along with the grid.
 */

public class GriddedEpgScheduleHeader extends RelativeLayout {
    /**
     * Five-second timer that restarts itself from onFinish; null while no timer is running.
     */
    public CountDownTimer refreshTimer;
    /**
     * Unix seconds when the header was built; cell labels, the width of cell 0, fill progress and
     * date rollover are all measured from it.
     */
    public long startTime = 0;
    /**
     * Running sum of cell widths in pixels while the cells are built; each cell's left inset is
     * this value before its own width is added.
     */
    public float totalWidth = 0;
    public float scaleFactor = 0;
    /**
     * Horizontal grid offset in pixels, summed from scroll event dx values; 0 means the grid is
     * scrolled fully left.
     */
    public int scrollX = 0;
    /**
     * When true, the date box also spans the channel number column and the edge margin is dropped.
     */
    public boolean padded = false;

    public TextView dateLabel;
    public RelativeLayout dateContainer;
    public RelativeLayout headerContainer;
    public View topDivider;
    public View bottomDivider;
    public View rightDivider;
    public RecyclerView headerRecycler;
    public HeaderCellAdapter adapter;

    /**
     * Latest date task. Cancelling the previous one in loadDateLabel keeps its onPostExecute from
     * writing a stale date over the label.
     */
    public DateLabelTask dateTask = null;

    public int textColor;

    /**
     * Style configuration that may be absent; every read maps into it and falls back to a literal
     * default.
     */
    public Optional<StyleConfig> settings = SettingsStore.getStyle();

    public ColorScheme.ColorSpec font;

    public List<CODESGriddedEPGScheduleHeaderCell> cells = null;

    /**
     * scaleFactor only affects the date box width; the cell widths come from the hour width
     * settings.
     */
    public GriddedEpgScheduleHeader(Context context, boolean padded, float scaleFactor) {
        super(context);
        this.padded = padded;
        this.scaleFactor = scaleFactor;

        int edgeMargin = this.settings.map(StyleConfig::getEdgeMargin).orElse(0);
        this.textColor = this.settings.map(StyleConfig::getTextColor).orElse(Color.BLACK);
        int appPrimaryColor = this.settings.map(StyleConfig::getAppPrimaryColor).orElse(Color.WHITE);
        this.font = App.instance.components.getColorScheme().getDefaultFont();

        View layout = inflate(context, R.layout.layout_gridded_epg_scheduled_header, this);

        this.dateLabel = layout.findViewById(R.id.scheduleDateViewLabel);
        this.dateContainer = layout.findViewById(R.id.scheduleDateView);
        this.headerContainer = layout.findViewById(R.id.scheduleHeaderContainer);
        this.bottomDivider = layout.findViewById(R.id.scheduleDateViewBottomDivider);
        this.topDivider = layout.findViewById(R.id.scheduleDateViewTopDivider);
        this.rightDivider = layout.findViewById(R.id.scheduleDateViewRightDivider);
        this.headerRecycler = layout.findViewById(R.id.scheduleHeaderRecyclerView);

        float scale = this.scaleFactor;
        Optional<StyleConfig> style = SettingsStore.getStyle();
        Timber.d("scaleFactor: %s", scale);

        // 16:9 width of the scaled row height
        int rowHeight = App.instance.components.getDeviceInfo().isWideScreen()
                ? style.map(StyleConfig::getTableRowWideScreenHeight).orElse(0)
                : style.map(StyleConfig::getTableRowHeight).orElse(0);
        // The scaled row height is truncated to int before the 16:9 ratio is applied; for example,
        // row height 90 at scale 1.0 gives 90 * 16/9 = 160 px.
        int dateCellWidth = (int) ((int) (rowHeight * scale) * (16.0 / 9.0));
        int padding = 0;
        if (this.padded) {
            // The phone value is the default, and tv and tablet override it. The result is in dp
            // and is converted to px below.
            int channelNoWidth = this.settings.map(StyleConfig::getGriddedEpgChannelNumberWidth).orElse(0);

            if (App.instance.components.getDeviceInfo().getDeviceType().equals("tv")) {
                channelNoWidth = this.settings.map(StyleConfig::getGriddedEpgChannelNumberWidthTv).orElse(0);
            } else if (App.instance.components.getDeviceInfo().getDeviceType().equals("tablet")) {
                channelNoWidth = this.settings.map(StyleConfig::getGriddedEpgChannelNumberWidthTablet).orElse(0);
            }

            padding = UiUtils.dpToPx(channelNoWidth);
        }
        int dividerThickness = this.settings.map(StyleConfig::getEpgCellDividerThickness).orElse(0);
        int innerMargin = this.settings.map(StyleConfig::getEdgeMargin).orElse(0);

        // An unpadded header keeps half the edge margin; a padded one keeps none.
        if (!this.padded) {
            innerMargin = innerMargin / 2;
        } else {
            innerMargin = 0;
        }

        // Date box width: for example, 160 + 0 padding + 2 divider + 8 (half of a 16 margin) = 170
        // px when unpadded.
        int totalWidth = (dateCellWidth + padding + dividerThickness + innerMargin);
        this.dateContainer.getLayoutParams().width = totalWidth;

        this.headerContainer.getLayoutParams().height = UiUtils.scaledHeight(this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderHeight).orElse(5));
        this.headerContainer.setBackgroundColor(this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderBackgroundColor).orElse(Color.BLACK));

        this.topDivider.getLayoutParams().height = this.settings.map(StyleConfig::getEpgCellDividerThickness).orElse(5);
        this.bottomDivider.getLayoutParams().height = this.settings.map(StyleConfig::getEpgCellDividerThickness).orElse(5);
        this.rightDivider.getLayoutParams().width = this.settings.map(StyleConfig::getEpgCellDividerThickness).orElse(5);

        this.topDivider.setBackgroundColor(this.settings.map(StyleConfig::getEpgRowDividerColor).orElse(Color.GRAY));
        this.bottomDivider.setBackgroundColor(this.settings.map(StyleConfig::getEpgRowDividerColor).orElse(Color.GRAY));
        this.rightDivider.setBackgroundColor(this.settings.map(StyleConfig::getEpgRowDividerColor).orElse(Color.GRAY));

        UiUtils.applyFont(this.dateLabel, this.font, 0.7f);
        this.dateLabel.setTextColor(this.textColor);

        // The recycler uses the same scaled height as the header container, so the cells fill the
        // header strip.
        this.headerRecycler.getLayoutParams().height = UiUtils.scaledHeight(this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderHeight).orElse(5));
        this.adapter = new HeaderCellAdapter();

        // Horizontal and not reversed, so cell 0 is the leftmost block, starting at startTime.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        this.headerRecycler.setLayoutManager(layoutManager);
        this.headerRecycler.addOnItemTouchListener(new HeaderScrollListener(this));

        this.startTime = 0;
        // startTime must be set before the timer starts and before the cell loop, because both
        // measure from it.
        this.startTime = System.currentTimeMillis() / 1000; // seconds
        startRefreshTimer();

        this.cells = new ArrayList<>();

        // Starts as days and becomes hours on the next line. For example,
        // 3 days with 30-minute blocks gives 72 / 0.5 = 144 cells.
        float epgDurationHours = this.settings.map(StyleConfig::getGriddedEpgMaxDays).orElse(3);
        epgDurationHours *= 24; //hours
        float columnHours = this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderBlockDuration).orElse(30); //minutes
        columnHours /= 60; // hours;
        int totalCells = (int) (epgDurationHours / columnHours);

        // Each pass re-reads duration in minutes and converts it to seconds before using it as the
        // label step.
        for (int i = 0; i < totalCells; i++) {
            long duration = this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderBlockDuration).orElse(30);
            // roundedUpTimestamp is in seconds, like startTime. The gap between the two becomes
            // initMinutes, which is also the length of cell 0 in cellWidth.
            long roundedUpTimestamp = UiUtils.roundUpToBlock(this.startTime, duration);
            // Labels count from one block before the first block boundary. Cell i is labelled
            // initTimestamp + i * duration.
            long initTimestamp = roundedUpTimestamp - duration * 60;
            duration *= 60; // seconds
            float initMinutes = roundedUpTimestamp - this.startTime;
            initMinutes /= 60f; // minutes
            // The width is rounded to whole pixels here, so the left insets add up rounded widths.
            float width = Math.round(this.cellWidth(i));
            long currentTimestamp = initTimestamp;
            String label = "";

            if (i > 0) {
                currentTimestamp = initTimestamp + (duration * i);
            }

            // Labels use 12-hour time with an AM/PM marker in the default locale.
            SimpleDateFormat df = new SimpleDateFormat("h:mm aa", Locale.getDefault());
            label = df.format(new Date(currentTimestamp * 1000));

            // A first block shorter than 25 minutes gets no label; for example, a start 20 minutes
            // before the boundary gives initMinutes 20 and an empty label.
            if (initMinutes < 25 && i == 0) {
                label = "";
            }

            // The cell's left inset is the sum of the widths of all earlier cells.
            float left = this.totalWidth;
            CODESGriddedEPGScheduleHeaderCell cell = new CODESGriddedEPGScheduleHeaderCell(label, width, 0, left);
            this.totalWidth += width;
            this.cells.add(cell);
        }

        // The adapter's list receives the same cell objects, so fill updates made through the
        // adapter also change the cells in this.cells.
        this.adapter.cells.addAll(this.cells);

        this.headerRecycler.setAdapter(this.adapter);
        // -1 is not greater than 0, so the first label shows today's date.
        this.loadDateLabel(-1);
    }

    /**
     * Can be called when no timer exists; nulling the field marks the timer as stopped.
     */
    public final void cancelRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    public final void startRefreshTimer() {
        // Cancelling first keeps only one refresh chain running.
        this.cancelRefreshTimer();
        this.refreshTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Elapsed seconds become pixels at the per-device hour width: for example, 900 s
                // at 100 px per hour gives 900 * 100 / 3600 = 25 px.
                long elapsedSeconds = (System.currentTimeMillis() / 1000) - startTime; //seconds
                int hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidth).orElse(50);

                if (App.instance.components.getDeviceInfo().getDeviceType().equals("tablet")) {
                    hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidthTablet).orElse(40);
                } else if (App.instance.components.getDeviceInfo().getDeviceType().equals("tv")) {
                    hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidthTv).orElse(40);
                }

                float currentPixel = (float) elapsedSeconds * UiUtils.dpToPx(hourWidth) / 3600.0f;

                // Cells are ordered by left inset, so the scan stops at the first cell the
                // position has not reached. Fill is the passed share of the cell's width, capped
                // at 1: cell 0 at left 0 and 33.3 px wide, with the position at 25 px, gets 0.75.
                if (GriddedEpgScheduleHeader.this.adapter != null && GriddedEpgScheduleHeader.this.adapter.cells.size() > 0) {

                    for (int i = 0; i < GriddedEpgScheduleHeader.this.adapter.cells.size(); i++) {
                        CODESGriddedEPGScheduleHeaderCell cell = GriddedEpgScheduleHeader.this.adapter.cells.get(i);

                        if (currentPixel > cell.getLeftInset()) {
                            float cellWidth = GriddedEpgScheduleHeader.this.cellWidth(i);
                            float percentFill = (currentPixel - cell.getLeftInset()) / cellWidth;
                            percentFill = Math.min(1, percentFill);

                            if (percentFill <= 1) {
                                cell.updateBlockFill(percentFill);
                                // The cell is passed as the change payload for this single
                                // position.
                                GriddedEpgScheduleHeader.this.adapter.notifyItemRangeChanged(i, 1, cell);
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Restarting from onFinish makes the timer fire every five seconds until it is
                // cancelled.
                GriddedEpgScheduleHeader.this.refreshTimer.start();
            }
        }.start();
    }

    /**
     * Date labels are computed off the main thread; each call replaces any task still pending.
     */
    public final void loadDateLabel(int contentOffset) {
        if (this.dateTask != null) {
            this.dateTask.cancel(true);
        }

        this.dateTask = new GriddedEpgScheduleHeader.DateLabelTask();
        this.dateTask.execute(contentOffset);
    }

    /**
     * Maps a horizontal offset to the calendar date shown at the grid's left edge, formatted as
     * month name, day and year.
     */
    public class DateLabelTask extends AsyncTask<Integer, Void, String> {
        @Override
        public String doInBackground(Integer... contentOffset) {
            Date date = new Date();
            int offset = contentOffset[0];

            /*
             * The content offset is 0 when scrolled all the way to the left.
             *
             * If the offset is > 0, count how many times the date has rolled over by seeing which cell
             * appears at the left of the EPG grid, and display that date.
             */

            if (offset > 0) {
                // Next local midnight: today at 00:00 plus one day.
                Calendar midnightCal = new GregorianCalendar();
                midnightCal.set(Calendar.HOUR_OF_DAY, 0);
                midnightCal.set(Calendar.MINUTE, 0);
                midnightCal.set(Calendar.SECOND, 0);
                midnightCal.set(Calendar.MILLISECOND, 0);
                midnightCal.add(Calendar.DAY_OF_MONTH, 1);
                Date midnight = midnightCal.getTime();
                long midnightSeconds = midnight.getTime() / 1000L; // seconds

                // Fraction of a day from startTime to that midnight; for example, opening at 18:00
                // gives 6 h / 24 h = 0.25.
                float daysToFirstMidnight = midnightSeconds - startTime;
                daysToFirstMidnight = daysToFirstMidnight / 86400;


                int hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidth).orElse(50);

                if (App.instance.components.getDeviceInfo().getDeviceType().equals("tablet")) {
                    hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidthTablet).orElse(40);
                } else if (App.instance.components.getDeviceInfo().getDeviceType().equals("tv")) {
                    hourWidth = settings.map(StyleConfig::getGriddedEpgHourWidthTv).orElse(40);
                }

                // A day is 24 hour widths. At 100 px per hour, dayWidth is 2400 and the first
                // midnight sits 0.25 * 2400 = 600 px from the grid's left edge.
                float dayWidth =  (24 * UiUtils.dpToPx(hourWidth));
                float realDateLocation = dayWidth * daysToFirstMidnight; // pixel position based on hour width

                // Offset 599 reaches that point (599 + 1 >= 600) and gives floor(0 / 2400) + 1 = 1
                // day ahead; offset 3000 gives floor(2401 / 2400) + 1 = 2. The days are added to
                // the current date from Calendar.getInstance, not to startTime.
                if ((offset + 1.0) >= realDateLocation) {
                    int daysAdded =(int) Math.floor((float) (offset + 1.0 - realDateLocation) / dayWidth) + 1;
                    Calendar c = Calendar.getInstance();
                    midnightCal.setTime(date);
                    c.add(Calendar.DATE, daysAdded);

                    date = new Date(c.getTimeInMillis());
                    SimpleDateFormat df = new SimpleDateFormat("MMMM d yyyy", Locale.getDefault());

                    return df.format(date);
                }
            }

            // An offset of zero or less, or one short of the first midnight, keeps the current
            // date.
            SimpleDateFormat df = new SimpleDateFormat("MMMM d yyyy", Locale.getDefault());
            return df.format(date);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (GriddedEpgScheduleHeader.this.dateLabel != null) {
                GriddedEpgScheduleHeader.this.dateLabel.setText(result);
            }
        }
    }

    /**
     * Block length in hours times the per-device hour width, converted from dp to px; for example,
     * 30-minute blocks at 50 dp per hour give 25 dp. Cell 0 covers only the minutes from startTime
     * to the rounded boundary.
     */
    public float cellWidth(int i) {
        long duration = this.settings.map(StyleConfig::getGriddedEpgScheduleHeaderBlockDuration).orElse(30);

        float initMinutes = duration;

        if (i == 0) {
            long roundedUpTimestamp = UiUtils.roundUpToBlock(this.startTime, duration);
            initMinutes = (float) ((roundedUpTimestamp - this.startTime) / 60.0); // minutes
        }

        initMinutes /= 60f; // hours

        int hourWidth = this.settings.map(StyleConfig::getGriddedEpgHourWidth).orElse(50);

        if (App.instance.components.getDeviceInfo().getDeviceType().equals("tablet")) {
            hourWidth = this.settings.map(StyleConfig::getGriddedEpgHourWidthTablet).orElse(40);
        } else if (App.instance.components.getDeviceInfo().getDeviceType().equals("tv")) {
            hourWidth = this.settings.map(StyleConfig::getGriddedEpgHourWidthTv).orElse(40);
        }

        return UiUtils.dpToPx(hourWidth * initMinutes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so scroll events only arrive while the
        // view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Stops the refresh chain so that onFinish does not restart it after detach.
        this.cancelRefreshTimer();

        if (this.dateTask != null && !this.dateTask.isCancelled()) {
            this.dateTask.cancel(true);
            this.dateTask = null;
        }
    }

    /**
     * Delivered on the main thread. The guard drops events once the view is detached, and scrollX
     * adds up dx so the date reflects the total offset rather than the last step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGriddedEPGRowScrollEvent(GriddedEpgScrollEvent event) {
        if (event != null && this.getRootView() != null && this.isAttachedToWindow()) {
            this.scrollX += event.dx;
            // Posted to the recycler's queue, so it runs after this callback rather than inside
            // it.
            this.headerRecycler.post(new ScrollEventRunnable(this, event));

            this.loadDateLabel(this.scrollX);
        }
    }
}
