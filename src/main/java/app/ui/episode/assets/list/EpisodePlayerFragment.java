package app.ui.episode.assets.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.video.PlayerView;
import com.toongoggles.a.R;

import app.core.access.ContentAccess;
import app.core.settings.CueTracker;
import app.core.ui.controls.PlaybackControlView;
import app.video.PlayerHolder;
import app.video.playback.PlaybackServiceHost;

/**
 * An episode panel whose picture plays the episode in place: a tap on the picture starts it
 * (behind the access check), and the player's close button stops it. Its cues show over the player.
 */
public abstract class EpisodePlayerFragment extends EpisodeBaseFragment {
    public ViewGroup playerContainer;
    public View playerCloseButton;
    /** The player while the episode plays in place. */
    public PlayerHolder player;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.playerContainer = view.findViewById(R.id.episodePlayerContainer);
        this.playerCloseButton = view.findViewById(R.id.episodePlayerClose);
        this.bannerView.setOnClickListener(new PlayerClickListener(this));
        this.playerCloseButton.setOnClickListener(new PlayerCloseClickListener(this));
    }

    public void onPlayerClick() {
        if (this.player != null) {
            stopPlayer();
        } else if (!ContentAccess.handleRestricted(B1(), this.episode)) {
            Context context = this.playerContainer.getContext();
            PlayerView playerView = new PlayerView(context, new PlaybackControlView(context));
            this.playerContainer.addView(playerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.player = new PlayerHolder(playerView, new PlaybackServiceHost(context, playerView,
                    new CueTracker(this.episode.getCues().getMidRoll()), false));
            this.player.host.cueScreen = this;
            this.playerContainer.setVisibility(View.VISIBLE);
            this.playerCloseButton.setVisibility(View.VISIBLE);
            this.player.host.play(this.episode);
        }
    }

    public void stopPlayer() {
        if (this.player == null) {
            return;
        }
        this.player.host.release();
        this.player = null;
        this.playerContainer.removeAllViews();
        this.playerContainer.setVisibility(View.GONE);
        this.playerCloseButton.setVisibility(View.GONE);
    }

    /** Another episode shown in the panel stops the one playing. */
    @Override
    public void bindEpisode(View root) {
        stopPlayer();
        super.bindEpisode(root);
    }

    @Override
    public void onDestroyView() {
        stopPlayer();
        super.onDestroyView();
    }
}
