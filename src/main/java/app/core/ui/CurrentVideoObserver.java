package app.core.ui;

import androidx.lifecycle.Observer;

import com.prinorix.entity.Video;
import com.prinorix.ui.CODESMainActivity;

/** Shows the video the header holds now (its title), or nothing once it is cleared. */
public final class CurrentVideoObserver implements Observer<Video> {
    public final CODESMainActivity activity;

    public CurrentVideoObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Video video) {
        if (activity.videoHeaderFragment != null) {
            activity.videoHeaderFragment.bind(video);
        }
    }
}
