package app.core.player.header;

import android.content.Context;

/** The phone's video header: the screen's width, 16:9. */
public class MobileVideoHeaderFragment extends VideoHeaderFragment {

    @Override
    public int getHeaderHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
