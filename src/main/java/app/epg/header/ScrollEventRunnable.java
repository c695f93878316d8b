package app.epg.header;

import app.core.event.GriddedEpgScrollEvent;

/** Scrolls the header strip by the distance a guide row moved. */
public final class ScrollEventRunnable implements Runnable {
    public final GriddedEpgScheduleHeader header;
    public final GriddedEpgScrollEvent event;

    public ScrollEventRunnable(GriddedEpgScheduleHeader header, GriddedEpgScrollEvent event) {
        this.header = header;
        this.event = event;
    }

    @Override
    public void run() {
        header.headerRecycler.scrollBy(event.dx, 0);
    }
}
