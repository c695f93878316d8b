package app.playback.ui.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.core.player.SimplePlaybackFragment;

/**
 * Holds a player screen inside another screen (its arguments are the player's, see
 * PlaybackFragment.createArguments). The player then draws no blurred backdrop of the window.
 */
public class ContainerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            Fragment player = new SimplePlaybackFragment();
            player.H1(getArguments());
            getChildFragmentManager().beginTransaction().add(view.getId(), player, "SimplePlaybackFragment").commit();
        }
    }
}
