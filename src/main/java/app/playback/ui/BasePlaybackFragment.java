package app.playback.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.video.PlayerView;
import com.toongoggles.a.R;

import java.util.ArrayList;

import app.core.settings.CueTracker;
import app.core.ui.controls.PlaybackControlView;
import app.navigation.LinkOpener;
import app.playback.common.widget.gesture.GestureFrameLayout;
import app.playback.common.widget.gesture.GestureListener;
import app.playback.ui.state.PlaybackMode;
import app.playback.util.PlayerEvents;
import app.ui.episode.assets.list.PlaylistClickListener;
import app.ui.util.UiUtils;
import app.util.Dimensions;
import app.video.PlayerHolder;
import app.video.playback.PlaybackServiceHost;
import app.video.playback.PlayerWindowHost;

import l.a.s_2;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;


/**
 * Base of the player screens. It holds the player (a PlayerView with its controls in
 * videoContainer, hosted by a PlaybackServiceHost), starts the item of its arguments once the screen
 * shows, and hears the player through PlayerEvents; the screen draws the info, the buttons and the
 * window modes (0 in the page, 1 mini, 2 zoomed to the screen, 3 and 4 overlays). Cue overlays and
 * purchase pages are its child fragments.
 */
public abstract class BasePlaybackFragment extends app.core.playback.PlaybackFragment
        implements PlayerEvents.Listener, PlayerWindowHost {
    /** The screen's width in pixels, read once when the class loads. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public int windowMode;
    /** The player's size in the page: the screen's width at 16:9. */
    public Dimensions playerSize = new Dimensions(0, 0);
    public int playerHeight;
    public View videoContainer;
    public PlayerHolder playerFragment;
    public PlaybackMode playbackMode = PlaybackMode.IDLE;

    /** The item of the arguments, the ones listed with it (its previous and next), and the host's no-autoplay flag. */
    public Video video;
    public final ArrayList<Video> items = new ArrayList<>();
    public boolean noAutoPlay;
    public boolean started;
    public Video currentVideo;
    /** Some content (not an ad) has played on this screen. */
    public boolean contentPlayed;

    public static Bundle createArguments(Video video, int windowMode, ArrayList<Video> items, boolean noAutoPlay) {
        Bundle args = new Bundle();
        args.putSerializable("param_video", video);
        args.putInt("param_window_mode", windowMode);
        args.putSerializable("param_items", items);
        args.putBoolean("param_no_autoplay", noAutoPlay);
        return args;
    }

    /** An ad item (the service types it "ad"). */
    public static boolean isAd(Video video) {
        return video.checkVideoType("ad");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            video = (Video) args.getSerializable("param_video");
            windowMode = args.getInt("param_window_mode");
            ArrayList<Video> listed = (ArrayList<Video>) args.getSerializable("param_items");
            if (listed != null) {
                items.clear();
                items.addAll(listed);
            }
            noAutoPlay = args.getBoolean("param_no_autoplay");
        }
        // the class may have loaded before there was a screen: then this context's width
        int width = s_2.h(new Dimensions(screenWidth, 0)).a(PositiveWidthFilter.INSTANCE).f(size -> size.width)
                .j(context.getResources().getDisplayMetrics().widthPixels);
        playerSize = new Dimensions(width, width * 9 / 16);
        playerHeight = playerSize.height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /** Makes the player for videoContainer; it goes in, and the item starts, once the screen shows (see onStart). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoContainer = view.findViewById(R.id.videoContainer);
        if (windowMode == 0) {
            videoContainer.getLayoutParams().width = playerSize.width;
            videoContainer.getLayoutParams().height = playerHeight;
        }
        if (this instanceof GestureListener && videoContainer instanceof GestureFrameLayout) {
            ((GestureFrameLayout) videoContainer).setGestureListener((GestureListener) this);
        }

        // the player's view goes into videoContainer in onStart, after the screen has found its own
        // views (the controls hold views of the same ids)
        Context context = view.getContext();
        PlayerView playerView = new PlayerView(context, new PlaybackControlView(context));
        playerView.setWindowMode(windowMode);
        PlaybackServiceHost host = new PlaybackServiceHost(context, playerView,
                new CueTracker(video != null ? video.getCues().getMidRoll() : new ArrayList<>()), noAutoPlay);
        host.hostWindow = s_2.h(this);
        host.cueScreen = this;
        host.listener = new PlayerEvents(this);
        host.items.addAll(items);
        playerFragment = new PlayerHolder(playerView, host);
        started = false;
    }

    /** The item starts after the screen has resumed (a later message), so the screen shows it loading first. */
    @Override
    public void onStart() {
        super.onStart();
        if (playerFragment != null && playerFragment.playerView.getParent() == null) {
            ((ViewGroup) videoContainer).addView(playerFragment.playerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!started && video != null && playerFragment != null) {
            started = true;
            PlayerHolder player = playerFragment;
            getView().post(() -> {
                if (player == playerFragment) {
                    player.host.play(video);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (playerFragment != null) {
            playerFragment.host.release();
            playerFragment = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public s_2<PlayerView> getPlayerView() {
        return s_2.h(playerFragment != null ? playerFragment.playerView : null);
    }

    /** The screen shows the item; this base keeps it as the current one. */
    public void bindVideo(Video video) {
        currentVideo = video;
    }

    /** The player's controls follow the window mode. */
    public void refreshControls() {
        PlayerView playerView = getPlayerView().a;
        if (playerView != null) {
            playerView.setWindowMode(windowMode);
            playerView.refreshLayout();
        }
    }

    public void onPlaybackModeChanged(PlaybackMode previousMode) {
        Timber.d("playback mode %s -> %s", previousMode, playbackMode);
        refreshControls();
    }

    public abstract void setMiniPlayerMode(boolean isMiniPlayer);

    @Override
    public void onVideoChanged(Video video) {
        PlaybackMode previousMode = playbackMode;
        if (isAd(video)) {
            playbackMode = contentPlayed ? PlaybackMode.AD_MIDROLL : PlaybackMode.AD_PREROLL;
        } else {
            contentPlayed = true;
            playbackMode = PlaybackMode.VIDEO;
        }
        if (getView() == null) {
            currentVideo = video;
            return;
        }
        bindVideo(video);
        if (previousMode != playbackMode) {
            onPlaybackModeChanged(previousMode);
        } else {
            refreshControls();
        }
    }

    /** Nothing is left to play. */
    @Override
    public void onFinished() {
        close();
    }

    /** The zoom button: the page and the whole screen take turns (from the mini player it does nothing). */
    @Override
    public void onZoomPressed() {
        if (windowMode != 0 && windowMode != 2) {
            return;
        }
        windowMode = windowMode == 2 ? 0 : 2;
        int width = windowMode == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : playerSize.width;
        int height = windowMode == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeight;
        // the player's box and the player in it
        View box = (View) videoContainer.getParent();
        box.getLayoutParams().width = width;
        box.getLayoutParams().height = height;
        videoContainer.getLayoutParams().width = width;
        videoContainer.getLayoutParams().height = height;
        box.requestLayout();
        refreshControls();
    }

    @Override
    public void onMinimizeButtonPressed() {
        setMiniPlayerMode(true);
    }

    /** Back leaves the zoomed player for the page; otherwise it closes the player. */
    public void handleBack() {
        if (windowMode == 2) {
            onZoomPressed();
        } else {
            close();
        }
    }

    /** Closes the player: its own activity finishes, else the screen leaves its manager. */
    public void close() {
        if (q0() instanceof PlaybackActivity) {
            q0().finish();
        } else if (O0()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** The playlist button (see PlaylistClickListener.toggle); a removal shows on the screen. */
    public void togglePlaylist(Video video) {
        PlaylistClickListener.toggle(q0(), video, () -> {
            if (video == currentVideo && getView() != null) {
                bindVideo(video);
            }
        });
    }

    /** Signed out: the prompt to sign in, and the box shows the stored state again. */
    public void setFavorite(Video video, boolean favorite) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            UiUtils.showLoginDialog(q0(), R.string.favorite_mark_description, R.string.event_favorite,
                    (dialog, which) -> LinkOpener.open("loginregister"));
            bindVideo(video);
            return;
        }
        if (favorite) {
            App.instance.services.favorites.addFavorite(video);
        } else {
            App.instance.services.favorites.deleteFavorite(video.getPrimaryId());
        }
        video.setFavorite(favorite);
    }

    public void openShareDialog() {
        Video video = getCurrentVideo();
        if (video != null) {
            UiUtils.shareContent(B1(), video);
        }
    }
}
