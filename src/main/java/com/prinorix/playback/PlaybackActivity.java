package com.prinorix.playback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinorix.entity.Video;

import app.playback.ui.PlaybackFragment;

/**
 * The player's own screen: it plays "param_video" zoomed to the screen (the zoom button shows the
 * page with the item's info), locked to "param_orientation" when given. Back goes to the player.
 */
public class PlaybackActivity extends AppCompatActivity {
    public FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra("param_orientation", -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            Video video = (Video) getIntent().getSerializableExtra("param_video");
            Fragment fragment = new PlaybackFragment();
            fragment.H1(PlaybackFragment.createArguments(video, 2, null, false));
            C().beginTransaction().add(root.getId(), fragment, "PlaybackFragment").commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = C().H(root.getId());
        if (fragment instanceof PlaybackFragment) {
            ((PlaybackFragment) fragment).handleBack();
            return;
        }
        super.onBackPressed();
    }
}
