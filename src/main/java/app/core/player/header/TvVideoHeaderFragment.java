package app.core.player.header;

import android.content.Context;

/** The TV's video header: the upper half of the screen. */
public class TvVideoHeaderFragment extends VideoHeaderFragment {

    @Override
    public int getHeaderHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels / 2;
    }
}
