/*
 * Makes the guide header strip ignore the user's own touches.
 */
package app.epg.header;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps hand drags off the header strip: it only follows the guide rows. */
public final class HeaderScrollListener implements RecyclerView.OnItemTouchListener {
    public final GriddedEpgScheduleHeader header;

    public HeaderScrollListener(GriddedEpgScheduleHeader header) {
        this.header = header;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true claims every touch for this listener, and the empty onTouchEvent then
        // drops it, so the strip can't be dragged or tapped.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
